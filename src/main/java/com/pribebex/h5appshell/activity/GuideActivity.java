/*
 * Shows the guide images listed in SetingsModel.listGuideURL one at a time in a full-screen
 * ImageView that is built in code. Each tap advances a page index and shows the next image. Once
 * the index passes the end of the list, it stores that the guide has been seen along with the
 * current versionCode, opens X5WebActivity and finishes.
 */
package com.pribebex.h5appshell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.pribebex.h5appshell.base.BaseActivity;
import com.pribebex.h5appshell.model.SetingsModel;
import com.pribebex.h5appshell.utils.APKVersionCodeUtils;
import com.pribebex.h5appshell.utils.SharedPreferencesUtility;

import org.xutils.x;

/**
 * 引导页：依次显示在线配置给出的引导图，点击翻页，最后一张之后记录已看过并进入游戏页
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageView;
    /**
     * Index into SetingsModel.listGuideURL. It starts at 0 and each tap adds one.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setOnClickListener(this);
        setContentView(imageView);
        // Page 0 is shown at once. If the list is empty, this goes straight to the else branch and
        // opens the game page.
        showPage();
    }

    @Override
    public void onClick(View v) {
        // With two images, the second tap makes page 2, which equals the list size and so leaves
        // the guide.
        page++;
        showPage();
    }

    private void showPage() {
        if (page < SetingsModel.listGuideURL.size()) {
            x.image().bind(imageView, String.valueOf(SetingsModel.listGuideURL.get(page)));
        } else {
            SharedPreferencesUtility.setIsFirst(false);
            SharedPreferencesUtility.setOldVersion(APKVersionCodeUtils.getVersionCode(this));
            startActivity(new Intent(this, X5WebActivity.class));
            // Finishing removes the guide from the back stack, so Back from the game does not
            // return to it.
            finish();
        }
    }
}
