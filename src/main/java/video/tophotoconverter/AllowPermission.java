/*
 * Shows a consent screen with a privacy text and allow and deny buttons before a permission
 * request. onCreate builds the text, turns two phrases into LinkSpan links (modes 0 and 1) and
 * passes button clicks to PermissionClickListener with codes 0 and 1. The answer to request code
 * 28 either opens HomeAct or shows a toast, and this screen closes in both cases.
 * showPermissionDialog is a separate alert whose OK button uses DialogButtonListener mode 1.
 */
package video.tophotoconverter;

import app.dialog.DialogButtonListener;
import app.ui.AdConfig;
import app.ui.LinkSpan;
import app.ui.PermissionClickListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class AllowPermission extends Activity {
    public Button allowButton;
    public Button denyButton;
    public TextView privacyText;

    /**
     * titleRes is a string resource for the title. The message is always
     * R.string.permission_request, and the dialog has only one button.
     */
    public final void showPermissionDialog(int titleRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(titleRes)
                .setMessage(R.string.permission_request)
                .setPositiveButton("OK", new DialogButtonListener(1, this));
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.permission_activity);
        LinearLayout root = (LinearLayout) findViewById(R.id.lnr_main);
        // Failures while applying insets are swallowed so that the layout still loads.
        try {
            AdConfig.applyInsets(this, root);
        } catch (Exception ignored) {
        }
        TextView txt = (TextView) findViewById(R.id.txt_privacy);
        this.privacyText = txt;
        String text = "By Proceeding, you agree to the Terms of Service and Privacy Policy ";
        SpannableString ss = new SpannableString(text);
        LinkSpan termsSpan = new LinkSpan(this, 0);
        LinkSpan privacySpan = new LinkSpan(this, 1);
        // Offsets index into text: 32..48 is "Terms of Service" and 53..67 is "Privacy Policy". They
        // must be changed together with the text.
        ss.setSpan(termsSpan, 32, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(privacySpan, 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.setText(ss);
        // Without LinkMovementMethod the spans would be drawn but clicks on them would not reach
        // the LinkSpan objects.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        this.allowButton = (Button) findViewById(R.id.ad_allow);
        this.denyButton = (Button) findViewById(R.id.ad_deny);
        this.allowButton.setOnClickListener(new PermissionClickListener(this, 0));
        this.denyButton.setOnClickListener(new PermissionClickListener(this, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes and empty results are ignored and the screen stays open. A cancelled
        // request gives an empty grantResults array.
        if (requestCode == 28 && grantResults.length > 0) {
            // Only the first requested permission is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, HomeAct.class));
                // finish removes this screen from the back stack, so Back from HomeAct does not
                // return to it.
                finish();
                return;
            }
            Log.e("Permission", "Result Not granted");
            Toast.makeText(this, R.string.msg_permission, Toast.LENGTH_SHORT).show();
            // On denial the screen closes without opening HomeAct.
            finish();
        }
    }
}
