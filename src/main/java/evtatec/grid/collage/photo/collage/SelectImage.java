/*
 * Fetches a list of categories for the "type" extra (Frame, Background or Sticker) as JSON and
 * caches the response by the md5 of its API link. Each category becomes a square row in a
 * horizontal menu one eighth of the screen high. The first row is marked selected, and its object
 * opens a FragmentImage in the container. Tapping another row moves the checkmark and replaces
 * that fragment. Without a network connection, a dialog offers only a button that closes the
 * activity.
 */
package evtatec.grid.collage.photo.collage;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baselib.myconfig.ConfigScreen;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import gioi.developer.mylib.GetData;
import gioi.developer.mylib.MyLibActionBarActivity;
import gioi.developer.mylib.MyLibUtil;
import gioi.developer.mylib.myinterface.IHandler;
import gioi.developer.mylib.myinterface.IOnBackLoading;
import gioi.developer.mylib.util.UtilActivity;
import gioi.developer.mylib.util.UtilLib;
import gioi.developer.mylib.util.UtilLibImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectImage extends MyLibActionBarActivity implements View.OnClickListener {

    LinearLayout layoutListMenuLeft;
    LinearLayout layout_menu;


    int pH = 0;


    FragmentImage mFragmentImage;

    TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MyLibUtil.clear();
        MyLibUtil.setAdmob(true);
        MyLibUtil.setStartapp(false);
        MyLibUtil.setMobilecore(false);
        MyLibUtil.setAcc(MyLibUtil.ACC.DANGVANGIOINEW);
        super.onCreate(savedInstanceState);
        UtilActivity.requestWindowFeature(SelectImage.this);

        setContentView(R.layout.activity_main_selectimage);

        MyLibUtil.iniAdmobFullBanner(SelectImage.this, Config.keyAdmob_FullBaner);
        MyLibUtil.addAdmobBanner(SelectImage.this, R.id.layoutAdmob, Config.keyAdmob_Baner);

        txtTitle = (TextView) findViewById(R.id.txtTitle);
        ImageView btnClose = (ImageView) findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Bundle mBundle = getIntent().getExtras();
        // Without extras there is no type to load, so the activity closes before reading it.
        if (mBundle == null) {
            finish();
            return;
        }
        String type = mBundle.getString("type");
        Log.e("", "type = " + type);
        // Each row and the menu strip use this size. For example, a 1920-pixel-high screen gives
        // 240-pixel squares.
        pH = ConfigScreen.SCREENHEIGHT / 8;


        HorizontalScrollView horizontalScrollView1 = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);
        horizontalScrollView1.getLayoutParams().height = pH;


        layout_menu = (LinearLayout) findViewById(R.id.layout_menu);
        layout_menu.getLayoutParams().height = pH;
        // The menu is inflated without a parent. downloadData attaches it to layout_menu once its
        // rows are built.
        layoutListMenuLeft = (LinearLayout) View.inflate(SelectImage.this,
                R.layout.layout_menu_left_sellect_iamge, null);


        downloadData(type);


        // The check runs after loading has begun. Offline, the dialog appears even when a cached
        // list is already shown, and its button finishes the activity.
        if (!UtilLib.haveNetworkConnection(SelectImage.this)) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(
                    SelectImage.this);
            mBuilder.setTitle("Not connect Internet");
            mBuilder.setCancelable(false);
            mBuilder.setIcon(R.drawable.globe);
            mBuilder.setMessage("Please check your Internet connection.");
            mBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    SelectImage.this.finish();
                }
            });
            mBuilder.create().show();

        }
    }

    public synchronized void downloadData(final String type) {

        // Pressing Back while loading leaves through onBackPressed.
        MyLibUtil.showLoading(SelectImage.this, new IOnBackLoading() {

            @Override
            public void onBack() {
                onBackPressed();
            }
        });
        final SharePref mSharePref = new SharePref(SelectImage.this);

        String linkAPITMP = "";
        // Each of the three types maps to its own endpoint. Any other type leaves the link empty.
        if (type.equals("Frame")) {
            linkAPITMP = Config.API_HOST + "/API/Android/Frame/ExampleCollage/";

        } else if (type.equals("Background")) {
            linkAPITMP = Config.API_HOST + "/API/Android/Background/list_background_ExampleCollage.php";

        } else if (type.equals("Sticker")) {
            linkAPITMP = Config.API_HOST + "/API/Android/Sticker/list_sticker_ExampleCollage.php";
        }
        final String linkAPI = linkAPITMP;
        Log.e("", "linkAPI = " + linkAPI);

        try {
            // the response is cached under the md5 of the API link
            String dataCacheString = mSharePref.getString(UtilLib.md5(linkAPI), "");
            // A cached response is parsed and shown right away on this thread. Once a response is
            // cached, this path never fetches it again.
            if (dataCacheString.length() != 0) {
                JSONObject mData = new JSONObject(dataCacheString);
                final JSONObject mDataCategory = parseData(layoutListMenuLeft, mData, type);
                layout_menu.addView(layoutListMenuLeft);
                MyLibUtil.hideLoading();
                if (mDataCategory != null) {
                    Log.e("", "mObjectCategory A = " + mDataCategory.toString());
                    mFragmentImage = new FragmentImage(SelectImage.this, mDataCategory,
                            type);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.container, mFragmentImage).commit();
                }

            } else {
                // On a cache miss, the fetch runs on a new thread and the view work is passed to
                // MyLibUtil.handlerDoWork.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        JSONObject mDataCategory = null;
                        Log.e("", "linkAPI = " + linkAPI);
                        JSONObject mData = GetData.getData(linkAPI, 60000);
                        // A null response caches nothing and leaves the category null. The menu is
                        // still attached and the loading indicator hidden, but no fragment is
                        // shown.
                        if (mData != null) {
                            Log.e("", "mData = " + mData.toString());
                            mSharePref.set(UtilLib.md5(linkAPI), mData.toString());
                            // Rows are parsed only when no fragment exists yet, so a fragment
                            // already on screen is not rebuilt.
                            if (mFragmentImage == null) {
                                mDataCategory = parseData(layoutListMenuLeft, mData, type);
                            }
                        }
                        final JSONObject mDataCategoryFn = mDataCategory;
                        MyLibUtil.handlerDoWork(new IHandler() {

                            @Override
                            public void doWork() {
                                // Nothing is attached or committed once the activity is finishing,
                                // or after a fragment has already been set.
                                if (mFragmentImage == null && SelectImage.this.isFinishing() == false) {
                                    layout_menu.addView(layoutListMenuLeft);
                                    MyLibUtil.hideLoading();
                                    if (mDataCategoryFn != null
                                            && mFragmentImage == null) {
                                        Log.e("", "mObjectCategory B = " + mDataCategoryFn.toString());
                                        mFragmentImage = new FragmentImage(SelectImage.this,
                                                mDataCategoryFn, type);
                                        getSupportFragmentManager()
                                                .beginTransaction()
                                                .replace(R.id.container, mFragmentImage).commit();
                                    }
                                }
                            }
                        });
                    }
                }).start();
            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }


    }

    /**
     * Adds one row for each element of the "data" array and returns the first element as the
     * category to open. For example, a two-element array adds two rows and returns element 0. A
     * missing "data" key returns null.
     */
    public JSONObject parseData(LinearLayout layoutList, JSONObject mData, String type) {
        JSONObject mObjectCategory = null;
        try {
            JSONArray mJsonArray = mData.getJSONArray("data");
            for (int i = 0; i < mJsonArray.length(); i++) {
                JSONObject mObject = mJsonArray.getJSONObject(i);
                if (mObjectCategory == null) {
                    mObjectCategory = mObject;
                }
                addRow(layoutList, mObject, type);
            }

            // With one entry or none there is nothing to choose between, so the menu is hidden.
            // The single category's fragment is still shown.
            if (mJsonArray.length() <= 1) {
                layoutList.setVisibility(View.GONE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mObjectCategory;
    }

    View viewBgOLD = null;

    /**
     * A missing "link_icon" throws, which stops parseData's loop.
     */
    public void addRow(LinearLayout layoutList, JSONObject mObject, final String type) throws JSONException {
        View mView = View.inflate(SelectImage.this, R.layout.row_folder, null);
        final RelativeLayout layout_folder = (RelativeLayout) mView.findViewById(R.id.layout_folder);
        layout_folder.getLayoutParams().width = pH;
        layout_folder.getLayoutParams().height = pH;
        String link_icon = mObject.getString("link_icon");
        final ImageView icon_folder = (ImageView) mView.findViewById(R.id.icon_folder);
        icon_folder.getLayoutParams().width = pH;
        icon_folder.getLayoutParams().height = pH;
        icon_folder.setTag(link_icon);
        ImageView icon_select = (ImageView) mView.findViewById(R.id.icon_select);
        icon_select.getLayoutParams().width = pH;
        icon_select.getLayoutParams().height = pH;


        ImageView icon_boder = (ImageView) mView.findViewById(R.id.icon_boder);
        icon_boder.getLayoutParams().width = pH;
        icon_boder.getLayoutParams().height = pH;


        // The first row built becomes the selected one and shows its checkmark.
        if (viewBgOLD == null) {
            viewBgOLD = mView;
            icon_select.setVisibility(View.VISIBLE);
        }
        MyLibUtil.handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                ImageLoadingListener mImageLoadingListener = new ImageLoadingListener() {

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1,
                                                  Bitmap loadedImage) {
                        // crop the loaded icon to a centered square
                        Bitmap bitmap;
                        // The icon is cropped to a centred square using its shorter side. For
                        // example, 300x200 gives xStart=50 and a 200x200 crop. A square image
                        // takes the else branch with yStart=0.
                        if (loadedImage.getWidth() > loadedImage.getHeight()) {
                            int xStart = (loadedImage.getWidth() - loadedImage.getHeight()) / 2;
                            bitmap = Bitmap.createBitmap(loadedImage,
                                    xStart, 0, loadedImage.getHeight(),
                                    loadedImage.getHeight());
                        } else {
                            int yStart = (loadedImage.getHeight() - loadedImage.getWidth()) / 2;
                            bitmap = Bitmap.createBitmap(loadedImage, 0,
                                    yStart, loadedImage.getWidth(),
                                    loadedImage.getWidth());
                        }

                        icon_folder.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1,
                                                FailReason arg2) {
                    }

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }
                };


                UtilLibImageLoader.getImageLoader(SelectImage.this).displayImage(
                        link_icon, icon_folder, mImageLoadingListener);
            }
        });


        // The tag carries the category JSON that the click handler opens.
        mView.setTag(mObject);
        // The row is passed both as the click target and as the identity compared with viewBgOLD.
        setOnclickItem(mView, type, mView);
        layoutList.addView(mView);
    }

    public void setOnclickItem(View mView, final String type, final View viewBg) {
        mView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicking the selected row does nothing. Otherwise the checkmark moves, the image
                // loader is destroyed, and a new FragmentImage replaces the shown one.
                if (viewBgOLD != viewBg) {
                    UtilLibImageLoader.destroy();
                    ImageView icon_selectOLD = (ImageView) viewBgOLD
                            .findViewById(R.id.icon_select);
                    icon_selectOLD.setVisibility(View.GONE);
                    viewBgOLD = viewBg;
                    ImageView icon_select = (ImageView) viewBgOLD
                            .findViewById(R.id.icon_select);
                    icon_select.setVisibility(View.VISIBLE);
                    // v is the row itself, so its tag is that row's category object.
                    JSONObject mObject = (JSONObject) v.getTag();

                    mFragmentImage = new FragmentImage(SelectImage.this, mObject,
                            type);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, mFragmentImage).commit();
                    MyLibUtil.showAdmobFullBannerRandom(2);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // A full-screen ad is shown only when the random index is 0. Otherwise the activity just
        // finishes.
        int random = UtilLib.getRandomIndex(0, 3);
        if (random == 0) {
            MyLibUtil.showAdmobFullBannerFinishActivity(SelectImage.this);
        } else {
            finish();
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Depends on txtTitle, which is assigned in onCreate, so calls made before that point
        // would fail.
        txtTitle.setText(title.toString());
    }

}
