/*
 * Hosts the frame picker fragment and decides what happens to the chosen frame position. With no
 * "action" extra, the position starts MainGame. With any non-empty action, the position is
 * returned as this activity's result and the activity finishes. Back finishes through the
 * full-screen ad helper only when a network connection is available.
 */
package evtatec.grid.collage.photo.collage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baselib.myconfig.ConfigScreen;

import gioi.developer.mylib.MyLibActionBarActivity;
import gioi.developer.mylib.MyLibUtil;
import gioi.developer.mylib.util.UtilActivity;
import gioi.developer.mylib.util.UtilLib;

public class SelectFrame extends MyLibActionBarActivity {
    /**
     * Stays empty when no "action" extra is passed, which selects the MainGame mode in nextMainGame.
     */
    String action = "";


    protected void onCreate(Bundle savedInstanceState) {
        MyLibUtil.clear();
        MyLibUtil.setAdmob(true);
        MyLibUtil.setStartapp(false);
        MyLibUtil.setMobilecore(false);
        MyLibUtil.setAcc(MyLibUtil.ACC.DANGVANGIOINEW);
        super.onCreate(savedInstanceState);
        UtilActivity.requestWindowFeature(SelectFrame.this);
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            // A missing "action" key also yields the empty default.
            action = mBundle.getString("action", "");
        }

        ConfigScreen.ini(SelectFrame.this);
        setContentView(R.layout.activity_selectframe);

        MyLibUtil.iniAdmobFullBanner(SelectFrame.this, Config.keyAdmob_FullBaner);
        MyLibUtil.addAdmobBanner(SelectFrame.this, R.id.layoutAdmob, Config.keyAdmob_Baner);

        ImageView btnClose = (ImageView) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        FragmentSelectFrame mFragmentSelectFrame = new FragmentSelectFrame(SelectFrame.this);
        // The picker fragment is added only on a first start. On restore the support fragment
        // manager re-adds its own copy.
        if (savedInstanceState == null) {

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, mFragmentSelectFrame).commit();
        }

        MyLibUtil.showAdmobFullBannerRandom(1);

    }

    public void onBackPressed() {
        // With a network connection Back finishes through the ad helper. Offline it simply
        // finishes.
        if (UtilLib.haveNetworkConnection(SelectFrame.this)) {
            MyLibUtil.showAdmobFullBannerFinishActivity(SelectFrame.this);
        } else {
            finish();
        }
    }

    public void nextMainGame(int position) {
        // For example, when launched without an action, position 3 starts MainGame with extra
        // position=3. When launched for a result, the caller receives RESULT_OK with that extra.
        if (action.length() == 0) {
            Intent mIntent = new Intent(SelectFrame.this, MainGame.class);
            mIntent.putExtra("position", position);
            startActivity(mIntent);
        } else {
            Intent mIntent = new Intent();
            mIntent.putExtra("position", position);
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }
}
