// Stand-in for the zxing library's com.yzq.zxinglibrary.android.CaptureActivity (the camera scanner,
// a device). A plain screen with a text field and a button: the text (pre-filled from the "code"
// extra, if given) is returned as the String extra "codedContent" with RESULT_OK.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    public static final String EXTRA_CODE = "code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setText("二维码内容");
        final EditText input = new EditText(this);
        input.setText(getIntent().getStringExtra(EXTRA_CODE));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", input.getText().toString()));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(hint);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
