/*
 * Opens a feature screen when a home grid item is tapped. The tap position plus the current page
 * gives an index into HomeActivity.funcIcons, and the icon resource at that index picks the target
 * activity and a usage-record task. The task is run on a new thread before the screen starts.
 * Items whose task has an empty function code open their screen without any upload.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.veldero.app.AppLog;
import com.veldero.app.R;

 class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeActivity activity;
    
    HomeItemClickListener(HomeActivity activity) {
       this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // four items per page
       int idx = activity.pageView.getCurrentPageIndex() * 4 + position;
       // The adapter's id for the row must equal the computed index, and the index must fall
       // within funcIcons; otherwise the tap is only logged.
       if ((idx != id) || (idx < 0) || (idx >= HomeActivity.funcIcons.length)) {
          AppLog.errorNoThrowable("HomeActivity", "Incorrect position, position:" + position + ", id:" + id + ", idx:" + idx);
          return;
       }
       
       Intent intent = null;
       int item = HomeActivity.funcIcons[idx];
       FuncUseUploadTask uploadTask = null;
       
       // An icon with no matching case leaves intent null, so the tap does nothing.
       switch (item) {
          case R.drawable.id_leak_query:
             intent = new Intent(activity, LeakProtectMainActivity.class);
             uploadTask = new FuncUseUploadTask(activity, "A-P-02", "身份泄漏保护页");
             break;
          case R.drawable.id_usage_notification:
             intent = new Intent(activity, UsageMainActivity.class);
             uploadTask = new FuncUseUploadTask(activity, "A-P-03", "身份验证通知页");
             break;
          case R.drawable.id_verification:
             intent = new Intent(activity, IdVerifyMainActivity.class);
             uploadTask = new FuncUseUploadTask(activity, "A-P-04", "身份信息验证页");
             break;
          case R.drawable.copymgr:
             intent = new Intent(activity, CopyMgrMainActivity.class);
             // 无功能编号，故不上传
             uploadTask = new FuncUseUploadTask(activity, "", "复印管家");
             break;
          case R.drawable.record_mgr:
             intent = new Intent(activity, RecordMgrMainActivity.class);
             uploadTask = new FuncUseUploadTask(activity, "A-P-05", "证迹管家页");
             break;
          case R.drawable.e_journal:
             intent = new Intent(activity, EjournalListActivity.class);
             uploadTask = new FuncUseUploadTask(activity, "A-P-07", "电子杂志页");
             break;
          case R.drawable.lost_report:
             intent = new Intent(activity, LostReportMainActivity.class);
             uploadTask = new FuncUseUploadTask(activity, "A-P-06", "身份证挂失页");
             break;
          case R.drawable.saft_evaluation:
             intent = new Intent(activity, SecurityEvalMainActivity.class);
             uploadTask = new FuncUseUploadTask(activity, "A-P-01", "身份安全评测页");
             break;
          case R.drawable.real_namecard:
             intent = new Intent(activity, RealNameCardActivity.class);
             // 无功能编号，故不上传
             uploadTask = new FuncUseUploadTask(activity, "", "真名片");
             break;
          case R.drawable.more:
             intent = new Intent(activity, MoreActivity.class);
             // 无功能编号，故不上传
             uploadTask = new FuncUseUploadTask(activity, "", "更多服务页");
             break;
       }
       
       if (intent != null) {
          // 上传功能点使用流量
          if ((uploadTask != null) && !TextUtils.isEmpty(uploadTask.funcCode)) {
             new Thread(uploadTask).start();
          }
          // The activity starts right after the upload thread is launched, without waiting for the
          // upload to finish.
          activity.startActivity(intent);
       }
    }
 }
