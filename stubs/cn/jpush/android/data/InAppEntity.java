// Stand-in for the push SDK's in-app message entity (the push service is not rebuilt).
package cn.jpush.android.data;

public class InAppEntity extends PushEntity {
    public String payload = "";
}
