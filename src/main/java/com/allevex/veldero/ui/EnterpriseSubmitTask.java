/*
 * Runs the enterprise upgrade request off the UI thread. onPreExecute shows the activity's
 * progress view, and doInBackground reads the six edit fields plus the ServerApi idtagNo and calls
 * updateEnterprise. onPostExecute then hides the progress view and maps the returned code to a
 * toast. The task reads the activity's views directly, so those fields must be set before execute
 * is called.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class EnterpriseSubmitTask extends AsyncTask {
   final EnterpriseInfoActivity activity;
   
   EnterpriseSubmitTask(EnterpriseInfoActivity activity) {
      this.activity = activity;
   }
   
   protected Integer submitEnterprise(Void... params) { 
      AppLog.verbose("EnterpriseInfoActivity", "upEnterprise - doInBackground()"); //$NON-NLS-1$ //$NON-NLS-2$
      String name = activity.nameEdit.getText().toString();
      String license = activity.licenseEdit.getText().toString();
      String addr = activity.addrEdit.getText().toString();
      String tele = activity.teleEdit.getText().toString();
      String person = activity.personEdit.getText().toString();
      String mail = activity.mailEdit.getText().toString();
      String idTag = ServerApi.getInstance().idtagNo;
      
      // The id tag comes from the shared ServerApi instance, not the form, and the typed values
      // are passed as they are, with no trimming or empty check.
      return ServerApi.getInstance().updateEnterprise(
            "", idTag, name, license, addr, tele, person, mail); //$NON-NLS-1$
   }
    
   protected void showResult(Integer result) {
      AppLog.verbose("EnterpriseInfoActivity", "upEnterprise - doPostExecute()"); //$NON-NLS-1$ //$NON-NLS-2$
      activity.progressView.setVisibility(View.GONE);
      // Only the listed codes produce a toast: 10 is success and each listed negative code shows
      // its own message, while any other value, such as -13, just hides the progress view. The
      // result must not be null, since comparing it with an int literal unboxes it.
      if (result == 10) {
         // The operation is successful
         AppLog.verbose("EnterpriseInfoActivity", "upEnterprise successfully."); //$NON-NLS-1$ //$NON-NLS-2$
         
         String text = "提交成功";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -10) {
         // 提交失败
         String text = "提交失败";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -11) {
         // token有误
         String text = "token有误";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -12) {
         // 参数有误
         String text = "参数有误";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -19) {
         // 版本号或渠道号不符合规范
         String text = "版本号或渠道号不符合规范";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -20) {
         // 提交数据处于待审核状态
         String text = "提交数据处于待审核状态";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -21) {
         // 提交的用户已经属于企业用户
         String text = "提交的用户已经属于企业用户";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -22) {
         // 其他错误
         String text = "其他错误";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -90) {
         // 系统异常
         String text = "系统异常";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
      }
      
       super.onPostExecute(result);
   }
   
   @Override
   protected Integer doInBackground(Object... params) {
      return submitEnterprise();
   }

   @Override
   protected void onPostExecute(Object result) {
      // The raw AsyncTask type passes the result as Object; the cast matches the Integer that
      // doInBackground returns.
      showResult((Integer)result);
   }

   @Override
   protected void onPreExecute() {
      AppLog.verbose("EnterpriseInfoActivity", "upEnterprise - doPreExecute()"); //$NON-NLS-1$ //$NON-NLS-2$
      activity.progressView.setVisibility(View.VISIBLE);
   }
}
