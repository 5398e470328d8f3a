/*
 * Shows the about screen: it hides the action bar, the menu icon and the date header, prints the
 * app version from a string resource and renders an underlined site link. Tapping the link opens
 * the site through an ACTION_VIEW intent. onCreate must call setContentView before
 * onRegisterComponent, and onRegisterComponent before setDataOnUi, because mVersion is only found
 * in that step.
 */
package com.talrolia.patrolwatchapp.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrolia.patrolwatch.screen.R;

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	private ImageView mMenu;
	private TextView mDate;
	private TextView mVersion;
	private TextView mSupport;
	private TextView mLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// BaseActivity.onCreate showed the action bar, so it is hidden again here.
		getSupportActionBar().hide();
		onRegisterComponent();
		setDataOnUi();
	}

	private void setDataOnUi() {
		mVersion.setText("Version " + getString(R.string.app_version));
	}

	private void onRegisterComponent() {
		mMenu = (ImageView) findViewById(R.id.menu);
		mMenu.setVisibility(View.GONE);
		mDate = (TextView) findViewById(R.id.date_text);
		mDate.setVisibility(View.GONE);
		mVersion = (TextView) findViewById(R.id.version);
		mSupport = (TextView) findViewById(R.id.support);
		mLink = (TextView) findViewById(R.id.link);
		mLink.setText(Html.fromHtml("<a><u>www.guardtour.example</u></a>"));
		mMenu.setOnClickListener(this);
		mLink.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Only the link id is handled; a click from any other view does nothing.
		case R.id.link:
			String url = "http://www.guardtour.example/";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			break;
		}

	}
}
