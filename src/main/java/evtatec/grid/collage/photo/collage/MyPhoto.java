/*
 * Shows the user's saved photos in a list fragment, with a share overlay or a crop overlay that
 * can be stacked above it under a top bar. The trash icon asks for confirmation, deletes the files
 * the list adapter has marked on a background task, and then rebuilds the list. The mFragmentSave
 * and mFragmentCropImage_MyPhoto fields record which overlays are open. Back, the close button and
 * a crop save all read these fields and clear them as they remove each overlay. Any code that adds
 * or removes an overlay must keep these fields in step.
 */
package evtatec.grid.collage.photo.collage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import evtatec.grid.collage.photo.collage.dialog.DialogConfirmDelete;
import evtatec.grid.collage.photo.collage.dialog.DialogIntructionDeletePhoto;
import evtatec.grid.collage.photo.collage.myinterface.IDialogDelete;
import evtatec.grid.collage.photo.collage.myinterface.ISaveCrop;

import gioi.developer.mylib.MyLibActivity;
import gioi.developer.mylib.MyLibUtil;
import gioi.developer.mylib.myinterface.IDoBackGround;
import gioi.developer.mylib.myinterface.IHandler;
import gioi.developer.mylib.util.UtilActivity;

import java.io.File;
import java.util.ArrayList;

public class MyPhoto extends MyLibActivity implements View.OnClickListener {

    RelativeLayout topLayerMain;
    TextView txtTitleTopLayerMain;
    ImageView btnCloseTopLayerMain;
    ImageView image_trash;


    LinearLayout layoutListMenuLeft;

    FragmentMyPhoto mFragmentMyPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The library switches are reset and set before super.onCreate, so they are already in
        // place when the base activity's onCreate runs.
        MyLibUtil.clear();
        MyLibUtil.setAdmob(true);
        MyLibUtil.setStartapp(false);
        MyLibUtil.setMobilecore(false);
        MyLibUtil.setAcc(MyLibUtil.ACC.DANGVANGIOINEW);
        super.onCreate(savedInstanceState);
        UtilActivity.requestWindowFeature(MyPhoto.this);
        setContentView(R.layout.activity_main_myphoto);

        MyLibUtil.iniAdmobFullBanner(MyPhoto.this, Config.keyAdmob_FullBaner);
        MyLibUtil.addAdmobBanner(MyPhoto.this, R.id.layoutAdmob, Config.keyAdmob_Baner);


        topLayerMain = (RelativeLayout) findViewById(R.id.topLayerMain);
        // The empty listener makes the top bar clickable, so taps on it are consumed and do not
        // reach the list beneath it.
        topLayerMain.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        txtTitleTopLayerMain = (TextView) topLayerMain
                .findViewById(R.id.txtTitleTopLayerMain);
        btnCloseTopLayerMain = (ImageView) topLayerMain
                .findViewById(R.id.btnCloseTopLayerMain);
        btnCloseTopLayerMain.setOnClickListener(this);

        // A fresh list fragment is built each time, but on restore it is replaced by the instance
        // the fragment manager brought back.
        mFragmentMyPhoto = new FragmentMyPhoto(MyPhoto.this);
        // The list fragment is added only on a first start, because on restore the fragment
        // manager re-adds it and a second add would stack a duplicate.
        if (savedInstanceState == null) {

            getFragmentManager().beginTransaction()
                    .add(R.id.container, mFragmentMyPhoto).commit();
        } else {
            // The restored list is the one the trash reads, and a restored photo overlay shows again.
            mFragmentMyPhoto = (FragmentMyPhoto) getFragmentManager().findFragmentById(R.id.container);
            mFragmentSave = (FragmentSave) getFragmentManager().findFragmentById(R.id.container_share);
            if (mFragmentSave != null) {
                setVisiableTopLayerMain(View.VISIBLE);
                setTextTitleTopLayerMain(mFragmentSave.title);
            }
        }

        image_trash = (ImageView) findViewById(R.id.image_trash);
        // The trash starts hidden until something calls setVisiableTrash with VISIBLE. refresh
        // hides it again.
        setVisiableTrash(View.GONE);
        image_trash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogConfirmDelete mDialogConfirmDelete = new DialogConfirmDelete(MyPhoto.this,
                        new IDialogDelete() {

                            @Override
                            public void OnYesClick() {
                                // The adapter is read at click time, so it always belongs to the
                                // current list fragment, including one that refresh swapped in.
                                deleteListFile(mFragmentMyPhoto.getmAdapterMyPhoto().getListFileDelete());
                            }

                            @Override
                            public void OnNoClieck() {

                            }
                        });
                mDialogConfirmDelete.setTitleAndMessage("Delete", "Delete items?");
                mDialogConfirmDelete.show();
            }
        });

        SharePref mSharePref = new SharePref(MyPhoto.this);
        // The stored -1 default means the hint has never been shown. The flag is written before
        // the dialog opens, so it appears only on the first launch.
        if (mSharePref.getInt("DialogIntructionDeletePhoto", -1) == -1) {
            mSharePref.set("DialogIntructionDeletePhoto", 1);
            DialogIntructionDeletePhoto mDialogIntructionDeletePhoto = new DialogIntructionDeletePhoto(MyPhoto.this);
            mDialogIntructionDeletePhoto.show();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.list_item_myphoto, menu);

        return true;
    }

    public void setVisiableTrash(int visiable) {
        image_trash.setVisibility(visiable);
    }

    public void onBackPressed() {
        // Overlays close from the top down: the crop overlay first, then the share overlay, and
        // only then does the activity finish. Clearing each field is what moves Back on to the
        // next case.
        if (mFragmentCropImage_MyPhoto != null) {
            getFragmentManager().beginTransaction().remove(mFragmentCropImage_MyPhoto).commit();
            mFragmentCropImage_MyPhoto = null;
            setVisiableTopLayerMain(View.GONE);
        } else if (mFragmentSave != null) {
            getFragmentManager().beginTransaction().remove(mFragmentSave).commit();
            mFragmentSave = null;
            setVisiableTopLayerMain(View.GONE);
        } else {
            // No overlay is open, so the activity is finished through the library's full-screen ad
            // helper.
            MyLibUtil.showAdmobFullBannerFinishActivity(MyPhoto.this);
        }

    }

    /**
     * Paths that no longer exist are skipped. An empty list deletes nothing, but the list is still
     * refreshed when the task completes.
     */
    public void deleteListFile(final ArrayList<String> listFileDelete) {
        MyLibUtil.showLoading(MyPhoto.this);
        MyLibUtil.doBackGround(new IDoBackGround() {

            @Override
            public void onDoBackGround(boolean isCancelled) {
                  for (String linkFile : listFileDelete) {
                    File mFile = new File(linkFile);
                    if (mFile.exists()) {
                        mFile.delete();
                    }
                }
            }

            @Override
            public void onComplelted() {
                // After deletion the list is rebuilt, so removed photos no longer appear. The
                // loading indicator is hidden last.
                refresh();
                MyLibUtil.hideLoading();
            }
        });

    }

    public void refresh() {
        setVisiableTrash(View.GONE);
        // A new fragment replaces the old one, and the field is reassigned so the trash handler
        // reads the new adapter's selection.
        mFragmentMyPhoto = new FragmentMyPhoto(MyPhoto.this);
        getFragmentManager().beginTransaction()
                .replace(R.id.container, mFragmentMyPhoto).commit();
    }

    public void setVisiableTopLayerMain(final int visiable) {
        // The visibility change goes through MyLibUtil.handlerDoWork instead of setting the view
        // directly. The parameter is final so the callback can capture it.
        MyLibUtil.handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                topLayerMain.setVisibility(visiable);
            }
        });
    }

    public void setTextTitleTopLayerMain(final String txt) {
        MyLibUtil.handlerDoWork(new IHandler() {

            @Override
            public void doWork() {
                txtTitleTopLayerMain.setText(txt);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCloseTopLayerMain:
                // Only the close button is handled here.
                setVisiableTopLayerMain(View.GONE);
                // Closing the top layer removes its overlays as Back does, and rebuilds the list, so
                // a photo saved in the overlay shows up.
                closeOverlays();
                refresh();
                break;

        }
    }


    /////////////////// show fragment share ///////////////
    FragmentSave mFragmentSave;

    public void showFragmentShare(String pathImageSave) {
        // The share overlay is added into container_share above the list. The field set here is
        // what lets Back remove it.
        setVisiableTopLayerMain(View.VISIBLE);
        mFragmentSave = new FragmentSave(MyPhoto.this,
                pathImageSave, "Show");
        getFragmentManager().beginTransaction()
                .add(R.id.container_share, mFragmentSave).commit();
    }


    /////////////////////////// showCropImage_MyPhoto ///////////////////
    FragmentCropImage_MyPhoto mFragmentCropImage_MyPhoto;

    /** Removes the crop overlay, then the share overlay under it, as Back would one by one. */
    void closeOverlays() {
        // Each call is guarded so that onBackPressed only removes an overlay and never reaches its
        // finish branch. For example, with only the share overlay open, the first check is skipped
        // and the second removes it.
        if (mFragmentCropImage_MyPhoto != null)
            onBackPressed();
        if (mFragmentSave != null)
            onBackPressed();
    }

    /**
     * The field marks the crop overlay as open for onBackPressed. Saving closes the overlays and
     * rebuilds the list.
     */
    public void showCropImageSave(Bitmap mBitmap) {
        setVisiableTopLayerMain(View.VISIBLE);

        mFragmentCropImage_MyPhoto = new FragmentCropImage_MyPhoto(MyPhoto.this, mBitmap,
                true, new ISaveCrop() {

            @Override
            public void onSave(Bitmap mBitmap, String filePath) {
                setVisiableTopLayerMain(View.GONE);
                closeOverlays();
                refresh();
                Log.e("", "vao day");

            }
        });
        // The crop overlay goes into the same container as the share overlay, on top of it. That
        // is why Back removes it first.
        getFragmentManager().beginTransaction()
                .add(R.id.container_share, mFragmentCropImage_MyPhoto).commit();
    }


}
