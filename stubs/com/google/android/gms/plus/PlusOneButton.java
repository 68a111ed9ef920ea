// Stand-in for Google+'s +1 button: a plain button showing "+1"; a click hands the listener an
// intent for the URL the button was initialised with.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

public class PlusOneButton extends Button {

	public static final int SIZE_STANDARD = 3;
	public static final int ANNOTATION_INLINE = 2;

	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}

	public PlusOneButton(Context context) {
		super(context);
		setText("+1");
	}

	/** Size and annotation only change how the real button is drawn; this one is always plain. */
	public void setSize(int size) {
	}

	public void setAnnotation(int annotation) {
	}

	public void initialize(final String url, final OnPlusOneClickListener listener) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
