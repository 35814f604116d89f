/*
 * A chain of message-handling nodes, each running one step on a shared message. a() runs the step
 * either inline or, when the async flag is set, through an executor task. d() times the abstract
 * a(T) and stores its result code and cost. It then reports a nonzero code to the listener, or
 * starts the next node, or reports completion when no next node exists. c() walks the chain and
 * gathers each node's name, code and cost.
 */
package com.vivo.push.restructure.a.a;

import android.content.Intent;

import com.vivo.push.restructure.a.a_2;
import com.vivo.push.util.w;

import org.json.JSONArray;
import org.json.JSONObject;

abstract class a<T> {
    /**
     * 节点的名字
     */
    private String b_3;

    /**
     * 当前的多长时间，执行完成
     */
    private long c = -1L;

    /**
     * 初始值没有结果
     */
    private int d_3 = -1;

    /**
     * 当前的下一个节点是哪个
     */
    private a g;

    /**
     * 要处理的消息
     */
    protected T a_5;

    /**
     * 是否是异步的方式来处理这些东西
     */
    private boolean f = false;

    /**
     * 结果的监听器
     */
    private i e;

    public a(String name, a_2 message, j listener) {
        this.b_3 = name;
        this.a_5 = (T) message;
        this.e = listener;
    }

    /**
     * 这个就开始处理了！
     */
    public final void a() {
        if (f) {
            com.vivo.push.util.i.a().execute(new b(this));
            return;
        }
        d();
    }

    /**
     * The next node's a() runs inside this node's d(), so a synchronous chain nests on one stack.
     * For a chain A to B to C where B returns 3, the listener gets B, the message and 3. C never
     * runs, and c() shows it with code -1 and cost -1.
     */
    final void d() {
        long start = System.currentTimeMillis();
        d_3 = a(a_5);
        c = System.currentTimeMillis() - start;

        if (d_3 != 0) { // 失败,则告知上层
            if (e != null) {
                e.a(this, a_5, d_3);
            }
        } else { // 当前节点成功了，且存在下一个节点 那么我们就开始下一个节点
            if (g != null) {
                g.a();
            } else { // 当前节点成功了，且不存在下一个节点，说明全结束了
                if (e != null) {
                    e.a(a_5);
                }
            }
        }
    }

    /**
     * 处理消息，返回结果码，0 表示成功
     */
    protected abstract int a(T message);

    /**
     * On a JSON error this logs and returns whatever fields were already put.
     */
    public synchronized String b() {
        JSONObject object = new JSONObject();
        try {
            object.put("name", b_3);
            object.put("code", d_3);
            object.put("cost", c);
        } catch (Exception e) {
            w.a("AbstractMessageNodeMoni", e);
        }
        return object.toString();
    }

    /**
     * Without this check, a node linked to itself would make c() loop forever.
     */
    public final void a(a next) {
        if (this == next) { // 如果是自己，则忽略此行为
            return;
        }
        this.g = next;
    }

    /**
     * d() overwrites this value after each run.
     */
    public final void a(long cost){
        this.c = cost;
    }

    /**
     * If an exception stops the walk, the array returned holds only the nodes added so far.
     */
    public final JSONArray c() {
        a node = this;
        JSONArray array = new JSONArray();
        try {
            while (node != null) {
                array.put(node.b());
                node = node.g;
            }
        } catch (Exception e) {
            w.a("AbstractMessageNodeMoni", e);
        }
        return array;
    }

    /**
     * Returns false for a null intent.
     */
    public static boolean a(Intent intent) {
        return (intent != null && "com.vivo.push.sdk.action.receive_extension_message".equals(intent.getAction()));
    }
}
