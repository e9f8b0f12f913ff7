/*
 * AsyncTask that submits a real-name registration code for the Yzheng screen. onPreExecute shows
 * Yzheng's progress bar, doInBackground hands off to registerRealName for the server call, and
 * onPostExecute hands off to showRegisterResult. showRegisterResult hides the bar and maps the
 * integer result to an outcome. On success it also runs Yzheng's logout (only when ext is
 * non-empty) and login, then copies idtagNo and backupToken into ServerApi's ext and remark. The
 * task reads Yzheng's fields and shares state through the ServerApi singleton.
 */
package com.allevex.veldero.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

/**
 * Verifies a real-name registration with the code typed into codeInput. The outcome is shown on
 * the Yzwcheng screen.
 */
class VerifyRegistrationTask extends AsyncTask<Void, Void, Integer> {

	final Yzheng yzheng;
		
	VerifyRegistrationTask(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}

	/**
	 * Runs in the background. It sends registerIdCode and the typed code with type "zhu", the same
	 * type FetchVerifyCodeTask uses.
	 */
	protected Integer registerRealName(final Void... params) {
		String code = yzheng.codeInput.getText().toString();
		return ServerApi.getInstance().verifyRegistration(yzheng.registerIdCode, code, "zhu");
    }

    /**
     * Runs on the UI thread. Every code except -13 opens Yzwcheng with a message and finishes this
     * screen. -13 keeps the screen open so the code can be retyped.
     */
    protected void showRegisterResult(final Integer result) {
       // Hidden before any branch, so the bar is gone even for -13, where the screen stays open.
       yzheng.progressBar.setVisibility(View.GONE);
        // result is unboxed for each comparison. For example, 10 takes the success path, -13 the
        // toast, and 5 falls through to the final else.
        if (result == 10) {
            // ext must not be null here. When ext is non-empty, logout runs first. Both
            // paths then copy idtagNo into ext and backupToken into remark.
            if(ServerApi.getInstance().ext.equals("")){
                yzheng.login();
				ServerApi.getInstance().ext = ServerApi.getInstance().idtagNo;

                ServerApi.getInstance().remark = ServerApi.getInstance().backupToken;

            }else{
                yzheng.logout();
                yzheng.login();
                ServerApi.getInstance().ext = ServerApi.getInstance().idtagNo;
                ServerApi.getInstance().remark = ServerApi.getInstance().backupToken;
            }
            // success
            Intent intent = new Intent(yzheng, Yzwcheng.class);
            // Only this message contains "*". The Yzwcheng click listeners test registerName for
            // "*" to pick the success path.
            intent.putExtra("register_name", "*恭喜实名登记成功，身份卫士赠送三次免费身份验证，请体验。");
            // finish() follows startActivity, so Back from Yzwcheng does not return to code entry.
            yzheng.startActivity(intent);
            yzheng.finish();
		} else if (result == -10) {
			// Failed
			Intent intent = new Intent(yzheng, Yzwcheng.class);
			intent.putExtra("register_name", "登记失败");
			yzheng.startActivity(intent);
			yzheng.finish();
		} else if (result == -98) {
			// Failed
			Intent intent = new Intent(yzheng, Yzwcheng.class);
			intent.putExtra("register_name", "该手机号码已经实名登记");
			yzheng.startActivity(intent);
			yzheng.finish();
		} else if (result == -12) {
			// Failed
			Intent intent = new Intent(yzheng, Yzwcheng.class);
			intent.putExtra("register_name", "传入参数有误");
			yzheng.startActivity(intent);
			yzheng.finish();
		} else if (result == -13) {
			// Failed
			Toast toast = Toast.makeText(yzheng.getApplicationContext(),
					"校验码不符", Toast.LENGTH_SHORT);
			// A code mismatch shows a centred toast on the application context instead of leaving
			// the screen.
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else if (result == -19) {
			// Failed
			Intent intent = new Intent(yzheng, Yzwcheng.class);
			intent.putExtra("register_name", "版本号或渠道号不符合规范");
			yzheng.startActivity(intent);
			yzheng.finish();
		} else if (result == -81) {
			// Failed
			Intent intent = new Intent(yzheng, Yzwcheng.class);
			intent.putExtra("register_name", "登记失败，您的身份信息未能通过验证，请输入您本人真实有效的身份信息");
			yzheng.startActivity(intent);
			yzheng.finish();
		} else if (result == -83) {
			// Failed
			Intent intent = new Intent(yzheng, Yzwcheng.class);
			intent.putExtra("register_name", "登记失败，您已超出手机登记规定数量");
			yzheng.startActivity(intent);
			yzheng.finish();		
		} else {
			// Failed - Server/Client exception
			Intent intent = new Intent(yzheng, Yzwcheng.class);
			// Fallback for any code not matched above.
			intent.putExtra("register_name",
					"抱歉，系统繁忙，请稍后再试，或拨打客服电话010-55500100咨询");
			yzheng.startActivity(intent);
			yzheng.finish();
        }
        // AsyncTask's own onPostExecute has an empty body, and every branch reaches this call.
        super.onPostExecute(result);
    }

    @Override
	protected Integer doInBackground(Void... params) {
		// Runs on a worker thread. Its return value becomes onPostExecute's argument.
		return registerRealName(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showRegisterResult(result);
	}

	@Override
	protected void onPreExecute() {
        // Runs on the UI thread before doInBackground and pairs with the hide at the start of
        // showRegisterResult.
        yzheng.progressBar.setVisibility(View.VISIBLE);
    }

}
