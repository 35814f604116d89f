#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources), from the project root.
#   $1 = file with the main AARs   (dependency:build-classpath, includeScope=runtime, includeTypes=aar)
#   $2 = file with all AARs        (same, includeScope=test)
# 1. unzips every AAR; its classes.jar and libs/*.jar go into target/classes
#    (test-only AARs, e.g. androidx.test:monitor, into target/test-classes)
# 2. copies each main AAR's res/ (fixed up for aapt v1 + API-29 framework, see fix_res) to target/aapt/res/NNN
# 3. runs aapt v1 once: R.java for the app and every library package -> target/generated-sources/aapt,
#    and the binary resources apk target/aapt/resources.ap_ that Robolectric loads.
set -euo pipefail

FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.solriria.admin
T=target
AAR_DIR=$T/aapt/aar
RES_DIR=$T/aapt/res
GEN=$T/generated-sources/aapt
APK=$T/aapt/resources.ap_
STAMP=$T/aapt/.stamp

MAIN_LIST=$(tr ':' '\n' < "$1" | sed '/^$/d')
ALL_LIST=$(tr ':' '\n' < "$2" | sed '/^$/d')

# Skip when nothing changed (pom, res, manifest, this script) since the last run.
if [ -f "$STAMP" ] && [ -f "$APK" ] && [ -d $T/classes/androidx ] \
   && [ -z "$(find pom.xml src/main/res src/main/AndroidManifest.xml "$0" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "[android-res] up to date"; exit 0
fi
rm -rf "$AAR_DIR" "$RES_DIR" "$GEN" "$APK" $T/aapt/r
mkdir -p "$AAR_DIR" "$RES_DIR" "$GEN" $T/aapt/r $T/classes $T/test-classes

# --- fix_res DIR: make an AAR's res/ digestible for aapt v1 linked against API-29 framework-res.apk
fix_res() {
  local d=$1
  # a) drop configurations newer than API 29 (values-v31, color-v31, values-night-v31, ...): they use
  #    framework attrs/colours added after API 29 (dynamic colours, splash screen, ...). Resources that
  #    exist ONLY there (material: 253 m3_*dynamic* colours) get a dummy base definition, so that every
  #    R field the library's code was compiled against still exists.
  perl - "$d" <<'PERL'
use strict; use warnings; use File::Path qw(rmtree);
my $d = shift; my (%keep, %drop, @gone);
opendir(my $dh, $d) or die "$d: $!";
for my $q (grep { !/^\./ && -d "$d/$_" } readdir $dh) {
  my ($v) = $q =~ /-v(\d+)$/; my ($type) = $q =~ /^([a-z]+)/;
  my $set = (defined $v && $v > 29) ? \%drop : \%keep;
  push @gone, $q if $set == \%drop;
  opendir(my $qh, "$d/$q") or die;
  for my $f (grep { !/^\./ } readdir $qh) {
    if ($type ne 'values') { (my $n = $f) =~ s/\..*//; $set->{"$type/$n"} = 1; next }
    open my $fh, '<', "$d/$q/$f" or die; local $/; my $s = <$fh>;
    while ($s =~ /<([\w-]+)((?:\s+[\w:]+="[^"]*")*)\s*\/?>/g) {
      my ($el, $at) = ($1, $2); my ($n) = $at =~ /\bname="([^"]+)"/ or next;
      my $t = $el eq 'item' ? (($at =~ /\btype="([^"]+)"/)[0] // next)
            : $el =~ /array$/ ? 'array' : $el eq 'declare-styleable' ? 'styleable' : $el;
      $set->{"$t/$n"} = 1;
    }
  }
}
my %dummy = (color => '<color name="%s">#00000000</color>', dimen => '<dimen name="%s">0dp</dimen>',
  string => '<string name="%s"></string>', bool => '<bool name="%s">false</bool>',
  integer => '<integer name="%s">0</integer>', style => '<style name="%s"/>',
  drawable => '<drawable name="%s">#00000000</drawable>');
my @ph;
for my $k (sort grep { !$keep{$_} } keys %drop) {
  my ($t, $n) = split m{/}, $k, 2;
  if ($dummy{$t}) { push @ph, '    ' . sprintf($dummy{$t}, $n) }
  else { warn "[android-res] WARNING: $d: $k exists only in API>29 folders, no placeholder\n" }
}
if (@ph) { mkdir "$d/values"; open my $o, '>', "$d/values/zz_api29_placeholders.xml" or die;
  print $o "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", join("\n", @ph), "\n</resources>\n" }
rmtree("$d/$_") for @gone;
PERL
  # b) aapt2-only syntax and post-API-29 framework attrs in the remaining XML files
  find "$d" -name '*.xml' -print0 | xargs -0 -r perl -0777 -i -pe '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                 # <id name=x/> (aapt2 only)
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;       # format= on a framework attr
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    # android:lStar is API 31. androidx.core reads R.styleable.ColorStateListItem_android_lStar: a local
    # attr named android_lStar yields that very field name (":" becomes "_"), so the field stays.
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    s{\s+android:lStar="[^"]*"}{}g;
    s{<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen">$2</item>}g;  # 30% dimen
  '
  # c) forward references to ids declared further down a layout: aapt2 allows @id/x, aapt v1 needs @+id/x
  find "$d" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r perl -i -pe 's{="\@id/}{="\@+id/}g'
}

# --- expand_macros DIR...: <macro name="m">value</macro> + @macro/m (aapt2 only, material >= 1.7)
expand_macros() {
  grep -rlE '<macro |@macro/' "$@" | xargs -r perl -e '
    my (%m, %txt);
    for my $f (@ARGV) { local $/; open my $h, "<", $f or die; $txt{$f} = <$h>;
      while ($txt{$f} =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}sg) { $m{$1} = $2 } }
    for (1..10) { s{\@macro/(\w+)}{$m{$1} // die "macro $1"}ge for values %m }   # macros using macros
    for my $f (@ARGV) { my $s = $txt{$f};
      $s =~ s{\n?[ \t]*<macro\s+name="[^"]+"\s*>.*?</macro>}{}sg;
      $s =~ s{\@macro/(\w+)}{$m{$1} // die "unknown macro $1 in $f"}ge;
      open my $h, ">", $f or die; print $h $s; close $h }'
}

i=0; pkgs=(); resargs=()
for aar in $ALL_LIST; do
  case "$aar" in *.aar) ;; *) continue ;; esac
  i=$((i+1)); n=$(printf %03d $i)
  d=$AAR_DIR/$n-$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  if grep -qxF "$aar" <<<"$MAIN_LIST"; then dest=$T/classes; else dest=$T/test-classes; fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -q -o "$j" -d "$dest" || [ $? -eq 1 ]; }   # 1: warning (an empty jar)
  done
  [ "$dest" = "$T/classes" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$RES_DIR/$n"
    fix_res "$RES_DIR/$n"
    resargs+=(-S "$RES_DIR/$n")
  fi
  # an R class for every library that has resources or declares symbols (R.txt), as AGP does
  if [ -d "$RES_DIR/$n" ] || [ -s "$d/R.txt" ]; then
    pkgs+=("$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
[ ${#resargs[@]} -gt 0 ] && expand_macros "$RES_DIR"
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxF -e "$APP_PKG" -e androidx.loader | { cat; printf "%s\n" com.solriria.photopicker com.work.base; } | sort -u | paste -sd:)

set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${resargs[@]}" \
  -I "$FW" \
  --extra-packages "$extra" \
  -J "$T/aapt/r" \
  -F "$APK"
set +x
# The app's R.java becomes a source root; the 50-odd library R classes (each ~3 MB of source, the whole
# table) are compiled once here, so kotlinc/javac don't re-read ~150 MB of R.java on every build.
app_r=$T/aapt/r/${APP_PKG//.//}/R.java
mkdir -p "$GEN/${APP_PKG//.//}" && cp "$app_r" "$GEN/${APP_PKG//.//}/"
find $T/aapt/r -name R.java ! -path "$app_r" > $T/aapt/lib-r.txt
javac -nowarn -encoding UTF-8 -J-Xmx2g -d $T/classes @$T/aapt/lib-r.txt
touch "$STAMP"
echo "[android-res] $i AARs, $(( ${#resargs[@]} / 2 )) with res/, R.java for $APP_PKG + $(tr ':' '\n' <<<"$extra" | wc -l) library packages"
