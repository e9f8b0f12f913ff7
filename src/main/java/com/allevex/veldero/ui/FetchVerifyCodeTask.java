/*
 * Requests a verification code for the registration details held in Yzheng and shows the
 * activity's progress bar while the request runs. onPreExecute shows the bar and doInBackground
 * delegates to fetchVerifyCode. onPostExecute then delegates to showFetchResult, which hides the
 * bar and turns the result code into a toast.
 */
package com.allevex.veldero.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.allevex.veldero.provider.ServerApi;

/**
 * 这里获取短信校验参数
 *
 */
class FetchVerifyCodeTask extends AsyncTask<Void, Void, Integer> {

	final Yzheng yzheng;
	
	FetchVerifyCodeTask(final Yzheng yzheng) {
		this.yzheng = yzheng;
	}

	/**
	 * Sends registerName, registerIdCode and registerPhone with type "zhu". VerifyRegistrationTask uses the
	 * same type when verifying.
	 */
	protected Integer fetchVerifyCode(final Void... params) {
		return ServerApi.getInstance().requestVerificationCode(
				yzheng.registerName, 
				yzheng.registerIdCode, 
				yzheng.registerPhone, 
				"zhu");
	}

	protected void showFetchResult(final Integer result) {

		yzheng.progressBar.setVisibility(View.GONE);
		// Codes 10, -10, -12, -19 and -90 each get a toast, and the -90 toast also shows the raw
		// code. Any other value, such as -11, only hides the bar.
		if (result == 10) {
			// success
			Toast.makeText(yzheng, "获取成功,请稍候", Toast.LENGTH_SHORT).show();
		} else if (result == -10) {
			// Failed 
			Toast.makeText(yzheng, "获取失败", Toast.LENGTH_SHORT).show();
		} else if (result == -12) {
			// Failed
			Toast.makeText(yzheng, "传入参数有误", Toast.LENGTH_SHORT).show();
		} else if (result == -19) {
			// Failed
			Toast.makeText(yzheng, "版本号或渠道号不符合规范", Toast.LENGTH_SHORT).show();
		} else if (result == -90) {
			// Failed
			Toast.makeText(yzheng, "系统异常: " + result, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
	protected Integer doInBackground(Void... params) {
		return fetchVerifyCode(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		showFetchResult(result);
	}

	@Override
	protected void onPreExecute() {
        yzheng.progressBar.setVisibility(View.VISIBLE);
    }

}
