package com.allevex.veldero.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.allevex.veldero.provider.PushUtils;
import com.allevex.veldero.provider.ServerApi;

public class StartBroadcastReceiver extends BroadcastReceiver {
    
    /**启动时，随机数子*/
    int randomCode;
    /**
     * 初始化一个随机数
     * @return 一随机数（0到59之间）
     */
    public int nextRandom(){
        // Math.random() is in [0, 1), so this gives 0..99. Values 60..99 drop by 60, e.g. 75
        // becomes 15, so 0..39 comes up twice as often as 40..59.
        int randomNum = (int)(100 * Math.random());
        if(randomNum >= 60){
            randomNum = randomNum - 60;
        }
        return randomNum;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        ServerApi.getInstance().setDeviceNum(
                PushUtils.getAlias(context.getApplicationContext()));
        // Stored before the delay task starts, since the task is handed this receiver.
        randomCode = this.nextRandom();
        
        // goAsync keeps the broadcast, and with it the process, alive until the task has reported.
        new StartDelayTask(this, goAsync()).execute();
    }
    
}
