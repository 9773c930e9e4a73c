/*
 * Configures the base ad application by overriding its hooks: a fixed flavor and version, the main
 * and splash activity classes, the privacy dialog theme, and two policy page addresses built from
 * the app name resource. Many other hooks return null, false or 0. onCreate records the one
 * instance and throws if a second is created in the same process. On Android 9 and later it gives
 * each non-main process its own WebView data directory. The guide adapter shows three onboarding
 * pages whose images are looked up by name.
 */
package com.britezo.xyxtjczj;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hhjz.adlib.base.AdGuideCustomAdapter;
import com.hhjz.adlib.base.BaseAdApp;
import com.hhjz.pdlib.AppStartPrivacyBuilder;
import com.qq.e.R;
import com.britezo.xyxtjczj.ui.HomeSplashActivity;
import com.britezo.xyxtjczj.ui.MainActivity;


public class MyApplication extends BaseAdApp {

    /**
     * Set once in onCreate and never cleared, so a second Application object in the same process
     * makes onCreate throw.
     */
    public static MyApplication instance;

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public String getFlavor() {
        return "huawei";
    }

    @Override
    public String getAdFlavor() {
        return null;
    }

    @Override
    public String getVersionCode() {
        return "1";
    }

    @Override
    public String getAppName() {
        // Reads through the static BaseAdApp.app rather than this, so it needs that field set,
        // which super.onCreate presumably does, before it is called.
        return BaseAdApp.app.getResources().getString(R.string.app_name);
    }

    @Override
    public String getAppPackageName() {
        return BaseAdApp.app.getPackageName();
    }


    @Override
    public Class getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public Class getSplashActivityClass() {
        return HomeSplashActivity.class;
    }

    @Override
    public String getSecretServiceUrl() {
        Context app = BaseAdApp.app;
        // The query string carries the app name, a fixed theme string and recommended=0, in that
        // order; getUserServiceUrl repeats this with a different page.
        return new StringBuilder("https://docs.example/util/ysxy.html?appName=")
                .append(app.getString(R.string.app_name)).append("&appTheme=")
                .append("示例软件工作室").append("&recommended=")
                .append(0).toString();
    }

    @Override
    public String getUserServiceUrl() {
        Context app = BaseAdApp.app;
        return new StringBuilder("https://docs.example/util/yhxy.html?appName=")
                .append(app.getString(R.string.app_name)).append("&appTheme=")
                .append("示例软件工作室").append("&recommended=")
                .append(0).toString();
    }

    @Override
    public int getDefaultVipType() {
        return 0;
    }

    @Override
    public String getVipRuleUrl() {
        return null;
    }

    @Override
    public String getVipServiceUrl() {
        return null;
    }

    @Override
    public boolean isAgree() {
        return false;
    }

    @Override
    public boolean getOneKeyLoginShowPrivacyCheckBox() {
        return false;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The check runs after super.onCreate, so base setup has already happened when a duplicate
        // instance throws.
        if (instance != null){
            throw new IllegalStateException("Not a singleton");
        }else{
            instance = this;
        }

        // From API 28, processes may not share one WebView data directory. Each process whose name
        // differs from the package name gets its own suffix, and the main process keeps the
        // default. This must run before that process creates any WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 获取当前进程名
            String processName = getProcessName();
            // 设置允许多进程使用WebView
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public AppStartPrivacyBuilder.DialogTheme getAppStartTheme() {
        return AppStartPrivacyBuilder.DialogTheme.WhiteBgAndBlueBt;
    }

    @Override
    public int[] getGuideImageResources() {
        return null;
    }

    /**
     * 设置广告引导页面adapter
     */
    @Override
    public AdGuideCustomAdapter getGuideAdapter() {
        return new AdGuideCustomAdapter() {
            @Override
            public View createView(ViewGroup parent) {
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ad_guide,parent,false);
            }

            @Override
            public void onBindView(View view, int position) {
                ImageView group_image = view.findViewById(R.id.group_image);
                // The drawable name is built from position + 1, so position 0 loads ic_guide_1 and
                // position 2 loads ic_guide_3. getIdentifier returns 0 when no drawable has that
                // name.
                group_image.setImageResource(view.getResources().getIdentifier(new StringBuilder("ic_guide_").append(position + 1).toString(),"drawable",MyApplication.this.getPackageName()));
                TextView tv_next = view.findViewById(R.id.tv_next);
                // With three items, only position 2 counts as the last page and gets the first
                // label; positions 0 and 1 get the other label.
                if (position==(getItemCount()-1)){
                    tv_next.setText("立即体验");
                } else {
                    tv_next.setText("下一步");
                }
            }

            @Override
            public int getItemCount() {
                // Must match the number of ic_guide_N drawables, because onBindView derives each
                // image name from the position.
                return 3;
            }
        };
    }

    @Override
    public String[] getNoInterActivities() {
        return null;
    }
    /**
     * 微信的AppId
     */
    @Override
    public String getWxAppId() {
        return null;
    }
    /**
     * 微信的AppSecret
     */
    @Override
    public String getWxAppSecret() {
        return null;
    }

    @Override
    public String getUmengFlavor() {
        return null;
    }
}
