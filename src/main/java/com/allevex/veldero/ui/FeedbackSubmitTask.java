/*
 * Sends user feedback in the background. onPreExecute shows the progress view, and doInBackground
 * reads the date, pattern and suggestion fields and calls submitAdvice. onPostExecute then hides
 * the progress view and toasts the outcome.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.veldero.app.AppLog;
import com.allevex.veldero.provider.ServerApi;

class FeedbackSubmitTask extends AsyncTask {
   final FeedbackActivity activity;
   
   FeedbackSubmitTask(FeedbackActivity activity) {
      this.activity = activity;
   }
   
   protected Integer submitFeedback(Void... params) {
      AppLog.verbose("FeedbackActivity", "Feedback - doInBackground()");

      String date = activity.dateEdit.getText().toString();
      String pattern = activity.patternEdit.getText().toString();
      String suggest = activity.suggestEdit.getText().toString();
      
      return ServerApi.getInstance().submitAdvice(date, pattern, suggest);
   }

   protected void showResult(Integer result) {
      AppLog.verbose("FeedbackActivity", "Feedback - doPostExecute()");

      activity.progressView.setVisibility(View.GONE);
      
      // Every code gets a toast here. 10, -10 and -19 have fixed messages, and any other value
      // falls to the last branch, which appends the code, so -90 shows as 系统异常: -90.
      if (result == 10) {
         // The operation is successful
         AppLog.verbose("FeedbackActivity", "Feedback successfully.");
         
         String text = "提交成功";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -10) {
         // 提交失败
         String text = "提交失败";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else if (result == -19) {
         // 版本号或渠道号不符合规范
         String text = "版本号或渠道号不符合规范";
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
         
      } else {
         // 出错
         String text = "系统异常: " + result;
         Toast.makeText(activity, text, Toast.LENGTH_SHORT ).show();
      }

      super.onPostExecute(result);
   }
   
   @Override
   protected Integer doInBackground(Object... params) {
      return submitFeedback();
   }

   @Override
   protected void onPostExecute(Object result) {
      // The raw AsyncTask hands the result over as Object; it is the Integer that submitAdvice
      // returned through doInBackground.
      showResult((Integer)result);
   }

   @Override
   protected void onPreExecute() {
      AppLog.verbose("FeedbackActivity", "Feedback - doPreExecute()");
      activity.progressView.setVisibility(View.VISIBLE);
   }
}
