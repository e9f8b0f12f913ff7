// Stand-in for the push SDK's service (the push service is not rebuilt): the id of its worker thread, none here.
package cn.jpush.android.service;

public class PushService {
    public static long serviceThreadId = -1;
}
