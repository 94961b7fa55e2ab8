/*
 * Topic page with three tappable areas; each opens MoreWallpaperActivity through the host activity
 * with the matching category flag.
 */
package com.vellano.qhbxe.wallpaper.view.fragement;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellano.qhbxe.wallpaper.R;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.news.BaseFragment;
import com.vellano.qhbxe.wallpaper.view.activity.MoreWallpaperActivity;

public class SpecialFragment extends BaseFragment {


    public SpecialFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_special;
    }


    Unbinder unbinder;

    @OnClick({R.id.rl_fengjing, R.id.rl_jianzhu, R.id.renwu})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), MoreWallpaperActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // rl_fengjing maps to FLAG_FENGJING, rl_jianzhu to FLAG_JIANZHU and renwu to FLAG_RENWU;
        // the renwu case falls into default, which only breaks, and any other id starts the
        // activity with no "flg".
        switch (view.getId()) {
            case R.id.rl_fengjing:
                intent.putExtra("flg", Constants.FLAG_FENGJING);
                break;
            case R.id.rl_jianzhu:
                intent.putExtra("flg", Constants.FLAG_JIANZHU);
                break;
            case R.id.renwu:
                intent.putExtra("flg", Constants.FLAG_RENWU);
            default:
                break;
        }
        getActivity().startActivity(intent);
    }
}
