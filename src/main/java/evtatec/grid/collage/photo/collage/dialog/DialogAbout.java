/*
 * Shows a title-less about dialog with four tappable rows. Update and Like both call
 * UtilLib.showDetailApp with this app's package name, Feedback opens an email chooser, and More
 * opens a web page of the developer's apps.
 */
package evtatec.grid.collage.photo.collage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RelativeLayout;

import evtatec.grid.collage.photo.collage.R;

import gioi.developer.mylib.util.UtilLib;

public class DialogAbout extends Dialog implements OnClickListener {
	Context mContext;
	public DialogAbout(Context context) {
		super(context);
		
		this.mContext=context;
		// requestFeature has to be called before setContentView; Android throws if a window
		// feature is requested after the content is set.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_about);
		
		RelativeLayout btnFeedback=(RelativeLayout) findViewById(R.id.btnFeedback);
		btnFeedback.setOnClickListener(this);
		RelativeLayout btnUpdate=(RelativeLayout) findViewById(R.id.btnUpdate);
		btnUpdate.setOnClickListener(this);
		RelativeLayout btnMore=(RelativeLayout) findViewById(R.id.btnMore);
		btnMore.setOnClickListener(this);
		RelativeLayout btnLike=(RelativeLayout) findViewById(R.id.btnLike);
		btnLike.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.btnUpdate:
			UtilLib.showDetailApp(mContext, mContext.getPackageName());
			break;
		case R.id.btnLike:
			UtilLib.showDetailApp(mContext, mContext.getPackageName());
			break;
		case R.id.btnFeedback:
			// ACTION_SENDTO with a mailto URI limits the choice to email apps, and the subject
			// carries the package name so the feedback can be told apart by app.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+"feedback@mail.example"));
		    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback "+mContext.getPackageName());
		    mContext.startActivity(Intent.createChooser(emailIntent, "Chooser App"));
			break;
		case R.id.btnMore:
			nextApplicationOther();
			break;
		
		default:
			break;
		}
	}
	
	public void nextApplicationOther()
	{
		// If starting the activity fails, for example because no app can open the link, the
		// exception is swallowed and nothing happens.
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
			mContext.startActivity(marketIntent);
		} catch (Exception e) {
		}
	}

}
