package com.allevex.veldero.ui;

import android.content.DialogInterface;

// Referenced classes of package com.allevex.veldero.ui:
//            TuxianShareClickListener

class DialogDismissListener implements DialogInterface.OnClickListener {
	/**
	 * onClick never reads this host; the constructor mirrors LogoutConfirmListener's.
	 */
	final TuxianShareClickListener host;

	DialogDismissListener(TuxianShareClickListener paramTuxianIdLeakCheck) {
		this.host = paramTuxianIdLeakCheck;
	}

	/**
	 * The button index is ignored, so every button wired here behaves alike.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Nothing to do; the dialog simply closes.
	}
}
