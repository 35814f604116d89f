#!/usr/bin/env python3
"""One-off dependency 'lock' generator for Android AAR graphs under plain Maven.

Why: Google's POMs are written for Gradle. Maven chokes on them because
  * many POMs (material's, and every reference to a Kotlin-Multiplatform "root"
    artifact) omit <type>aar</type>, so Maven asks for a .jar that does not exist;
  * sibling libraries pin each other with strict ranges like [2.6.1] which collide
    under Maven's nearest-wins ("Could not resolve version conflict").
What it does: walks the POM graph itself with Gradle's rule (highest requested
version wins), downloading POMs through Maven (one `mvn dependency:resolve`
per BFS round), and prints a flat <dependencies> block: every androidx/Google
Android artifact with its real type and all transitive deps excluded, and the
plain-Java jars they need (kotlin-stdlib, coroutines, guava ...) as ordinary
Maven deps. Paste the output into pom.xml between the LOCK markers.

usage: build/lock-deps.py g:a:v [g:a:v ...] > build/deps.xml
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
GOOGLE = ('androidx.', 'com.google.android.', 'com.google.maps.android', 'com.facebook.', 'io.github.lucksiege',
          'com.github.chrisbanes', 'com.github.bumptech', 'com.aliyun', 'com.tencent', 'com.umeng', 'com.geyifeng',
          'com.amap')


def vkey(v):
    parts = re.split(r'[.-]', v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ''))
        else:  # alpha < beta < rc < (release)
            out.append((1, 0, p))
    return out + [(1.5, 0, '')]


def pom_path(g, a, v):
    return os.path.join(M2, *g.split('.'), a, v, f'{a}-{v}.pom')


def fetch_poms(gavs):
    missing = [x for x in gavs if not os.path.exists(pom_path(*x))]
    if not missing:
        return
    deps = ''.join(
        f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
        f'<type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId>'
        f'</exclusion></exclusions></dependency>' for g, a, v in missing)
    d = tempfile.mkdtemp()
    with open(os.path.join(d, 'pom.xml'), 'w') as f:
        f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                '<groupId>x</groupId><artifactId>poms</artifactId><version>1</version>'
                f'<packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-B', '-q', '-f', os.path.join(d, 'pom.xml'), 'dependency:resolve'],
                   stdout=sys.stderr, check=True)


def read_pom(g, a, v):
    root = ET.parse(pom_path(g, a, v)).getroot()
    packaging = root.findtext(f'{NS}packaging') or 'jar'
    # Gradle constraints ("keep all of lifecycle-* at 2.11.1") are published as dependencyManagement
    cons = []
    for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
        t = lambda n: (d.findtext(f'{NS}{n}') or '').strip()
        if t('scope') != 'import' and t('groupId').startswith(GOOGLE):
            cons.append((t('groupId'), t('artifactId'), t('version').strip('[]').split(',')[0]))
    deps = []
    for d in root.findall(f'{NS}dependencies/{NS}dependency'):
        t = lambda n: (d.findtext(f'{NS}{n}') or '').strip()
        if t('scope') in ('test', 'provided', 'system') or t('optional') == 'true':
            continue
        ver = t('version').strip('[]').split(',')[0]
        deps.append((t('groupId'), t('artifactId'), ver, t('scope') or 'compile'))
    return packaging, deps, cons


def main(roots):
    want = {}  # (g,a) -> version (max requested)
    for s in roots:
        g, a, v = s.split(':')
        want[(g, a)] = v
    info = {}
    while True:
        todo = [(g, a, v) for (g, a), v in want.items()
                if g.startswith(GOOGLE) and (g, a, v) not in info]
        if not todo:
            # apply constraints to artifacts that are in the graph; loop again if any moved
            moved = False
            for (_, _, cons) in list(info.values()):
                for cg, ca, cv in cons:
                    old = want.get((cg, ca))
                    if old is not None and vkey(cv) > vkey(old):
                        want[(cg, ca)] = cv
                        moved = True
            if not moved:
                break
            continue
        fetch_poms(todo)
        for g, a, v in todo:
            info[(g, a, v)] = read_pom(g, a, v)
            for dg, da, dv, _ in info[(g, a, v)][1]:
                old = want.get((dg, da))
                if old is None or vkey(dv) > vkey(old):
                    want[(dg, da)] = dv
    out = []
    for (g, a), v in sorted(want.items()):
        if not g.startswith(GOOGLE):
            out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>')
            continue
        packaging, deps, _ = info[(g, a, v)]
        # KMP root (lifecycle-viewmodel -> lifecycle-viewmodel-android): no artifact of its own
        if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _, _ in deps):
            continue
        typ = '<type>aar</type>' if packaging == 'aar' else ''
        out.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
    print('\n'.join(out))


if __name__ == '__main__':
    main(sys.argv[1:])
