// Stand-in for com.wevey.selector's PayDialog (no registry serves it): a dialog with a title, a 6-digit PasswordInput and a "忘记密码?" link.
package com.wevey.selector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ethanco.lib.PasswordInput;

public class PayDialog {
    private final Dialog dialog;
    private final PasswordInput pwd;
    private final TextView fogpwd;

    public PayDialog(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        pwd = new PasswordInput(context);
        fogpwd = new TextView(context);
        fogpwd.setText("忘记密码?");
        fogpwd.setGravity(Gravity.END);
        fogpwd.setClickable(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        root.addView(title, lp);
        root.addView(pwd, new LinearLayout.LayoutParams(lp));
        root.addView(fogpwd, new LinearLayout.LayoutParams(lp));
        dialog = new Dialog(context);
        dialog.setContentView(root);
    }

    public PasswordInput getPwd() {
        return pwd;
    }

    public View getFogpwd() {
        return fogpwd;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
