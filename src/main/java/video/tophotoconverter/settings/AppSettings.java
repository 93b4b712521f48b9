/*
 * Settings screen that loads ads into the main layout, makes sure the app's storage folder exists
 * and shows its path. It wires the back button to onClick and five views to SettingsClickListener
 * with codes 0 to 4.
 */
package video.tophotoconverter.settings;

import app.ui.AdConfig;
import app.ui.StoragePaths;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.io.File;

import listeners.SettingsClickListener;

import video.tophotoconverter.R;

public class AppSettings extends Activity implements View.OnClickListener {
    /**
     * Folder whose path the screen displays; it is created here if absent.
     */
    public File appFolder;
    
	@Override
	public void onClick(View v) {
		// Only the back button is handled here; the other views have their own listeners.
		switch (v.getId()) {
		case R.id.btn_back:
			onBackPressed();
			break;

		default:
			break;
		}
	}
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        LinearLayout linearLayout =  findViewById(R.id.lnr_main);
        try {
            // Ad loading failures are swallowed, so the screen still opens.
            AdConfig.load(this,linearLayout);
        } catch (Exception e) {
        }

        ImageButton imageButton =  (ImageButton)findViewById(R.id.btn_back);
        imageButton.setOnClickListener(this);
        CardView update=(CardView)findViewById(R.id.update);
        
        try {
			appFolder = new File(StoragePaths.FOLDER_PATH);
			// mkdirs also creates any missing parent folders.
			if (!appFolder.exists()) {
				appFolder.mkdirs();
				Log.e("Directory Created","Created");
			}
		} catch (Exception e) {
		}
        
        TextView pathText=findViewById(R.id.txt_path);
        pathText.setText(appFolder.toString());
        // The integer tells the shared listener which view was tapped: 0 for update through 4 for
        // the policy card.
        update.setOnClickListener(new SettingsClickListener(this,0));

		findViewById(R.id.rate).setOnClickListener(new SettingsClickListener(AppSettings.this, 1));

		findViewById(R.id.friends).setOnClickListener(new SettingsClickListener(AppSettings.this, 2));

		findViewById(R.id.like_us).setOnClickListener(new SettingsClickListener(AppSettings.this, 3));

		findViewById(R.id.card_policy).setOnClickListener(new SettingsClickListener(AppSettings.this, 4));

	}
	
	
}
