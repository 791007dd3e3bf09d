/*
 * Launcher entry that acts only when the setting "view_setting_enable" is "enable" and speech is
 * ready. If the launching intent has a "from" extra, it moves its task to the back. Otherwise it
 * opens SettingActivity and marks the intent with from=view. In every case it finishes itself at
 * once.
 */
package com.quavador.lyraview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.setting.SettingActivity;

/**
 * 启动后可跳转设置页面
 */
public class MainActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String isSettingEnable = AiLitBusiness.getSettingManager().getString("view_setting_enable","disable");
        // If the setting is missing, the default is "disable", so the activity just finishes.
        if (isSettingEnable.equals("enable") && AiLitContext.isSpeechReady()) {
            String from = getIntent().getStringExtra("from");
            if (!TextUtils.isEmpty(from)) {
                AILog.d("MainActivity", "from:" + from);
                moveTaskToBack(true);
            } else {
                Intent intent = new Intent(MainActivity.this, SettingActivity.class);
                //跳转调试界面
                intent.putExtra("from", "view");
                startActivity(intent);
            }

        }

        // Reached on every path, so this activity never stays in the back stack.
        finish();
    }
}
