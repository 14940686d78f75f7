/*
 * Lets the user report problems with the current movie or its subtitles, or send free-text
 * feedback, each as a RequestReporting call to the base server. Each of the three buttons wired in
 * initView builds a report string. The movie and subtitle checkboxes are turned into a chain of
 * underscore-prefixed tags, and the feedback comes from the text box. A non-empty string shows a
 * loading dialog and sends the request; the reply hides the dialog and shows a thank-you toast. An
 * empty string only shows a toast asking for input. Each request key embeds the movie and user IDs
 * read from the GlobalInstance singleton.
 */
package com.norlevo.at;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.norlevo.constants.Constants;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.utils.Debug;

import io.fabric.sdk.android.Fabric;

import org.bingu.hdmovies.api.BaseRequest;
import org.bingu.hdmovies.api.RequestListener;
import org.bingu.hdmovies.api.RequestReporting;

public class AtReport extends AtBase {

	private CheckBox cbMvError;
	
	private CheckBox cbMvWrong;
	
	private CheckBox cbMvNoHD;
	
	private CheckBox cbMvNoSound;
	
	private CheckBox cbMvNoTrailer;
	
	private CheckBox cbSubLoadError;
	
	private CheckBox cbSubNoSub;
	
	
	private CheckBox cbSubNotSynce;
	
	private CheckBox cbSubWrongSub;
	
	
	
	private Button bntMvSend;
	
	private Button bntSubSend;
	
	
	private EditText edtFeedback;
	
	private Button bntSendFeedback;
	
	
	
	/**
	 * Reset to empty at the start of each send press, so tags from an earlier report never carry
	 * over into the next one.
	 */
	private String sMVerror=""; //cbMvError cbMvWrong cbMvNoHD cbMvNoSound cbMvNoTrailer
	
	private String sSuberror=""; //cbSubLoadError cbSubNoSub cbSubNotSynce cbSubWrongSub
	
	private String sFeedback=""; //edtFeedback
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fabric.with(this, new Crashlytics());
		this.setContentView(R.layout.at_report);
		this.setStatusBarTranslucent(true);
		initTitleTopBar(this.getString(R.string.reportmovies));
		
        GlobalInstance.getInstance().isPlayActivity=true;
		initView();
		
	}
	
	/**
	 * Must run after setContentView in onCreate, because every findViewById here looks up views in
	 * the at_report layout.
	 */
	private void initView(){
		this.cbMvError=(CheckBox)this.findViewById(R.id.at_report_movies_cb_error);
		this.cbMvWrong=(CheckBox)this.findViewById(R.id.at_report_movies_cb_wrongmv);
		this.cbMvNoHD=(CheckBox)this.findViewById(R.id.at_report_movies_cb_nohd);
		this.cbMvNoSound=(CheckBox)this.findViewById(R.id.at_report_movies_cb_nosound);
		this.cbMvNoTrailer=(CheckBox)this.findViewById(R.id.at_report_movies_cb_notrailer);
		
		this.cbSubWrongSub=(CheckBox)this.findViewById(R.id.at_report_sub_cb_wrongsub);
		this.cbSubLoadError=(CheckBox)this.findViewById(R.id.at_report_sub_cb_loaderror);
		this.cbSubNotSynce=(CheckBox)this.findViewById(R.id.at_report_sub_cb_notsync);
		this.cbSubNoSub=(CheckBox)this.findViewById(R.id.at_report_sub_cb_nosub);
		
		this.bntMvSend=(Button)this.findViewById(R.id.at_report_bnt_movies);
		this.bntMvSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getMvError();
				
			}
		});
		
		this.bntSubSend=(Button)this.findViewById(R.id.at_report_bnt_subtitle);
		this.bntSubSend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getSubError();
				
			}
		});
		
		this.edtFeedback=(EditText)this.findViewById(R.id.at_report_edt_feedback);
		this.bntSendFeedback=(Button)this.findViewById(R.id.at_report_bnt_feedback_send);
		this.bntSendFeedback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				checkFeedback();
				
			}
		});
	}
	
	/**
	 * Tags are appended in a fixed order set by the code, not by the order of clicks. Example:
	 * with LoadError and WrongSub checked the result is "_LoadSubError_WrongSub".
	 */
	private void getSubError(){
		sSuberror="";
		if(this.cbSubLoadError.isChecked()){
			this.sSuberror+="_LoadSubError";
		}
		if(this.cbSubNotSynce.isChecked()){
			this.sSuberror+="_NotSync";
		}
		if(this.cbSubWrongSub.isChecked()){
			this.sSuberror+="_WrongSub";
		}
		if(this.cbSubNoSub.isChecked()){
			this.sSuberror+="_NoSub";
		}
		
		// Every tag is non-empty, so the string is empty exactly when no subtitle box is checked.
		if(!TextUtils.isEmpty(sSuberror)){
			this.reportSubError();
		}else{
		   Debug.toast(this, this.getString(R.string.pleasechecksuberror));	
		}
	}
	
	
	/**
	 * The key is built as "sub.error=<movie id>-userid=<user id>" and the tag string is passed
	 * last. The integer 3 sets this call apart from 2 for movies and 4 for feedback.
	 */
	private void reportSubError(){
		this.showDialogLoading();
		new RequestReporting(this, new RequestListener() {
			
			@Override
			public void onRequestStart(int requestCode, BaseRequest mRequest) {
				
				
			}
			
			@Override
			public void onRequestComplete(int requestCode, String jString,long requestId) {
				// Closes the loading dialog opened at the start of reportSubError.
				hideDialogLoading();
				Debug.toast(AtReport.this, getString(R.string.thankyouforyoursupport));
				
			}
			
			@Override
			public boolean checkRequestId(long requestId) {
				// Returning true accepts any request id, so every completion reaches
				// onRequestComplete.
				return true;
			}
		}, Constants.BASE_URL_SERVER).execute("sub.error="+GlobalInstance.getInstance().getMVID()+"-userid="+GlobalInstance.getInstance().getUserID(),0,0,3,sSuberror);
	}
	
	/**
	 * Works like getSubError with five movie tags. Example: Error, NoHD and NoTrailer checked give
	 * "_Error_NoHD_NoTrailer".
	 */
	private void getMvError(){
		sMVerror="";
		if(this.cbMvError.isChecked()){
			this.sMVerror+="_Error";
		}
		if(this.cbMvWrong.isChecked()){
			this.sMVerror+="_WrongMV";
		}
		if(this.cbMvNoHD.isChecked()){
			this.sMVerror+="_NoHD";
		}
		if(this.cbMvNoSound.isChecked()){
			this.sMVerror+="_NoSound";
		}
		if(this.cbMvNoTrailer.isChecked()){
			this.sMVerror+="_NoTrailer";
		}
		
		if(!TextUtils.isEmpty(sMVerror)){
			this.reportMoviesError();
			
		}else{
			Debug.toast(this, this.getString(R.string.pleasecheckmovieserror));	
		}
	}
	
	private void reportMoviesError(){
		this.showDialogLoading();
		new RequestReporting(this, new RequestListener() {
			
			@Override
			public void onRequestStart(int requestCode, BaseRequest mRequest) {
				
				
			}
			
			@Override
			public void onRequestComplete(int requestCode, String jString,long requestId) {
				hideDialogLoading();
				Debug.toast(AtReport.this, getString(R.string.thankyouforyoursupport));
				
			}
			
			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.BASE_URL_SERVER).execute("mv.error="+GlobalInstance.getInstance().getMVID()+"-userid="+GlobalInstance.getInstance().getUserID(),0,0,2,sMVerror);
	}
	
	private void checkFeedback(){
		// TextUtils.isEmpty rejects only zero-length text, so text made only of spaces is still
		// sent.
		sFeedback=this.edtFeedback.getText().toString();
		if(!TextUtils.isEmpty(sFeedback)){
			this.sendFeedBack();
		}else{
			Debug.toast(this, this.getString(R.string.describletheissue));	
		}
	}
	
	/**
	 * Same flow as the other two reports, with the key prefix "FEEDBACK=" and the integer 4.
	 */
	private void sendFeedBack(){
		this.showDialogLoading();
		new RequestReporting(this, new RequestListener() {
			
			@Override
			public void onRequestStart(int requestCode, BaseRequest mRequest) {
				
				
			}
			
			@Override
			public void onRequestComplete(int requestCode, String jString,long requestId) {
				hideDialogLoading();
				Debug.toast(AtReport.this, getString(R.string.thankyouforyoursupport));
				
			}
			
			@Override
			public boolean checkRequestId(long requestId) {
				return true;
			}
		}, Constants.BASE_URL_SERVER).execute("FEEDBACK="+GlobalInstance.getInstance().getMVID()+"-userid="+GlobalInstance.getInstance().getUserID(),0,0,4,sFeedback);
	}

}
