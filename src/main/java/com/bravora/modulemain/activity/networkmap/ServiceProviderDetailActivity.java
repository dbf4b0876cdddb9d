/*
 * Shows one service outlet's details and offers navigation to it and dialing its number. onCreate
 * binds the views, and initData reads the outlet from the launching Intent as a
 * ServiceProviderInfo, an audit-record DataInfo, or both. setServiceProvider then fills the views
 * and caches coordinates, address and phone in fields, and initView sets the fixed labels and
 * creates the map-choice dialog. Tapping the address row opens that dialog, which passes the
 * cached coordinates to Baidu or Gaode navigation; tapping the phone row opens the dialer with the
 * cached number.
 */
package com.bravora.modulemain.activity.networkmap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.pojo.networkmap.MapBaseInfo;
import com.dalvafen.http.pojo.networkmap.ServiceProviderInfo;
import com.bravora.commonutils.dialog.ListDialogFragment;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.base.CommonV2Activity;
import com.bravora.modulemain.utils.MapUtil;

import static com.bravora.commonutils.odm.ListConstants.ODM_STYLE;
import static com.bravora.modulesrc.SrcStringManager.*;

/**
 * @desc : 服务提供商详情
 */

@Route("com.bravora.modulemain.activity.networkmap.ServiceProviderDetailActivity")
public class ServiceProviderDetailActivity extends CommonV2Activity {
	/**
	 * Fragment tag used when showing the map-choice dialog.
	 */
	private static final String TAG = "ServiceProviderDetailActivity";

	@BindView(R2.id.common_title_back_fl)
	FrameLayout backFl;
	@BindView(R2.id.common_title_back_iv)
	ImageView commonTitleBackIv;
	@BindView(R2.id.description_title_tv)
	TextView descriptionTitleTv;
	@BindView(R2.id.name_tv)
	TextView nameTv;
	@BindView(R2.id.work_year_tv)
	TextView workYearTv;
	@BindView(R2.id.work_time_tv)
	TextView workTimeTv;
	@BindView(R2.id.address_tv)
	TextView addressTv;
	@BindView(R2.id.phone_tv)
	TextView phoneTv;
	@BindView(R2.id.description_tv)
	TextView descriptionTv;
	@BindView(R2.id.address_ll)
	LinearLayout addressLi;
	@BindView(R2.id.phone_ll)
	LinearLayout phoneLi;
	@BindView(R2.id.type_image_iv)
	ImageView typeImageIv;
	@BindView(R2.id.type_small_image_iv)
	ImageView typeSmallImageIv;
	@BindView(R2.id.work_time_title_tv)
	TextView workTimeTitleTv;
	@BindView(R2.id.address_title_tv)
	TextView addressTitleTv;
	@BindView(R2.id.gohere_tv)
	TextView gohereTv;
	@BindView(R2.id.phone_title_tv)
	TextView phoneTitleTv;
	@BindView(R2.id.gocall_tv)
	TextView gocallTv;


	/**
	 * Read from the extra "_service_provider_info"; null when that extra or the whole bundle is
	 * absent.
	 */
	private ServiceProviderInfo mInfoFromNetWork;
	private ListDialogFragment mDialogFragment;
	/**
	 * Copied from whichever record setServiceProvider applied last and read later by the click
	 * handlers. The coordinates stay null when neither record is present, and parseCoordinates
	 * then returns null so navigation does nothing.
	 */
	private String latitudeStr;
	private String longitudeStr;
	private String address;
	private String mobile;
	/**
	 * Read from the extra "_service_provider_info_from_audit"; when both records exist, this one
	 * is applied second and its values win.
	 */
	private MapBaseInfo.DataInfo mInfoFromAuditRecord;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_service_provider_detail_layout);
		// Binding has to follow setContentView, since it looks up views in the content just set;
		// initData and initView both write to the bound fields.
		ButterKnife.bind(this);
		setBaseTitle(getString(SRC_Service_map_Service_outlets));

		// initData runs before initView, so mDialogFragment is still null while the record is
		// shown; it is needed only later, on a tap.
		initData();
		initView();
		// The status bar is styled only when ODM_STYLE is set.
		if(ODM_STYLE){
			initStatusBar();
		}
	}

	/**
	 * With no extras bundle both records stay null and setServiceProvider leaves every view at its
	 * layout default.
	 */
	private void initData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mInfoFromNetWork = (ServiceProviderInfo) bundle.getSerializable("_service_provider_info");
			mInfoFromAuditRecord = (MapBaseInfo.DataInfo) bundle.getSerializable("_service_provider_info_from_audit");
		}
		setServiceProvider();
	}

	private void initView() {
		// Created once here; onClickGoMap clears and refills its entries on every tap.
		mDialogFragment = new ListDialogFragment();

		commonTitleBackIv.setImageResource(R.mipmap.arrow_left);
		addressTitleTv.setText(getString(SRC_Service_map_Addresss));
		gohereTv.setText(getString(SRC_Service_map_Go_to_here));
		phoneTitleTv.setText(getString(SRC_Service_map_Telephone));
		gocallTv.setText(getString(SRC_Service_map_make_a_reservation));
		descriptionTitleTv.setText(getString(SRC_Service_map_Service_Content));
	}


	/**
	 * Each non-null record fills the same views and cached fields in turn, so a network record
	 * applied first is overwritten by an audit record.
	 */
	private void setServiceProvider() {
		if (mInfoFromNetWork != null) {
			nameTv.setText(mInfoFromNetWork.getName());
			String year = String.valueOf(mInfoFromNetWork.getWork_year());
			// The year-experience format is the default; for example, a work_year of 5 becomes the
			// string "5" formatted into it. Only role_type 1 swaps in the security-experience
			// format.
			String experienceText = String.format(getSourceString(SRC_service_map_year_experience), year);
			workTimeTv.setText(mInfoFromNetWork.getOperate_time());
			addressTv.setText(mInfoFromNetWork.getAddress());
			phoneTv.setText(mInfoFromNetWork.getMobile());
			descriptionTv.setText(mInfoFromNetWork.getDescription());

			// Role 1 gets the store images and the business-hours label, and role 2 gets the
			// repairman images and the operating-hours label. Any other value leaves the images
			// and that label unchanged.
			int role_type = mInfoFromNetWork.getRole_type();
			if (1 == role_type) {
				typeImageIv.setImageResource(R.mipmap.icon_stores_wit_pictures);
				experienceText = String.format(getSourceString(SRC_service_map_security_experience_number), year);
				typeSmallImageIv.setImageResource(R.mipmap.icon_security_experience);

				workTimeTitleTv.setText(getString(SRC_Service_map_Business_hours));
			} else if (2 == role_type) {
				typeImageIv.setImageResource(R.mipmap.icon_repairman_with_pictures);
				typeSmallImageIv.setImageResource(R.mipmap.icon_repair_experience);

				workTimeTitleTv.setText(getString(SRC_Service_map_Operating_hours));
			}

			workYearTv.setText(experienceText);
			latitudeStr = mInfoFromNetWork.getLatitude();
			longitudeStr = mInfoFromNetWork.getLongitude();
			address = mInfoFromNetWork.getAddress();
			mobile = mInfoFromNetWork.getMobile();
		}

		if (mInfoFromAuditRecord != null) {
			nameTv.setText(mInfoFromAuditRecord.getName());
			String year = String.valueOf(mInfoFromAuditRecord.getWork_year());
			String experienceText = String.format(getSourceString(SRC_service_map_year_experience), year);
			workTimeTv.setText(mInfoFromAuditRecord.getOperate_time());
			addressTv.setText(mInfoFromAuditRecord.getAddress());
			phoneTv.setText(mInfoFromAuditRecord.getMobile());
			descriptionTv.setText(mInfoFromAuditRecord.getDescription());

			int role_type = mInfoFromAuditRecord.getRole_type();
			if (1 == role_type) {
				experienceText = String.format(getSourceString(SRC_service_map_security_experience_number), year);
				typeImageIv.setImageResource(R.mipmap.icon_stores_wit_pictures);
				typeSmallImageIv.setImageResource(R.mipmap.icon_security_experience);

				workTimeTitleTv.setText(getString(SRC_Service_map_Business_hours));
			}
			// This is a separate if rather than an else-if, but role_type holds one value, so at
			// most one of the two blocks runs.
			if (2 == role_type) {
				typeImageIv.setImageResource(R.mipmap.icon_repairman_with_pictures);
				typeSmallImageIv.setImageResource(R.mipmap.icon_repair_experience);

				workTimeTitleTv.setText(getString(SRC_Service_map_Operating_hours));
			}

			workYearTv.setText(experienceText);
			latitudeStr = mInfoFromAuditRecord.getLatitude();
			longitudeStr = mInfoFromAuditRecord.getLongitude();
			address = mInfoFromAuditRecord.getAddress();
			mobile = mInfoFromAuditRecord.getMobile();
		}
	}

	/**
	 * The entry list is cleared before the two map entries are added, so they do not pile up
	 * across taps. A choice is matched by its display text rather than its position.
	 */
	@OnClick(R2.id.address_ll)
	void onClickGoMap() {
		// 设置监听
		mDialogFragment.clearAdapter();
		mDialogFragment.addContentItem(getSourceString(SRC_service_map_baidu));
		mDialogFragment.addContentItem(getSourceString(SRC_service_map_gaode));
		mDialogFragment.setOnItemClickListener(new ListDialogFragment.OnItemDialogFragmentListener() {
			@Override
			public void onItemDialogFragment(View view, String text, int position) {
				if (getSourceString(SRC_service_map_baidu).equals(text)) {
					if (MapUtil.isBaiduMapInstalled()) {
						// A record without a valid latitude and longitude is skipped without
						// navigating.
						double[] coordinates = parseCoordinates(latitudeStr, longitudeStr);
						// Null here means a coordinate was missing or not numeric.
						if (coordinates == null) {
							return;
						}
						double dLatitude = coordinates[0];
						double dLongitude = coordinates[1];
						MapUtil.openBaiDuNavi(ServiceProviderDetailActivity.this, 0, 0, null, dLatitude, dLongitude, address);
					} else {
						Toast.makeText(ServiceProviderDetailActivity.this, getSourceString(SRC_service_map_baidu_not_install), Toast.LENGTH_SHORT).show();
					}
				}

				if (getSourceString(SRC_service_map_gaode).equals(text)) {
					if (MapUtil.isGdMapInstalled()) {
						double[] coordinates = parseCoordinates(latitudeStr, longitudeStr);
						if (coordinates == null) {
							return;
						}
						double dLatitude = coordinates[0];
						double dLongitude = coordinates[1];

						// The stored coordinates are treated as BD-09, the Baidu system, and
						// converted to GCJ-02 before going to Gaode; the Baidu branch passes them
						// unchanged.
						LatLng endPoint = new LatLng(dLatitude, dLongitude);
						LatLng gcjLatLng = MapUtil.BD09ToGCJ02(endPoint);
						double lat = gcjLatLng.latitude;
						double lon = gcjLatLng.longitude;

						MapUtil.openGaoDeNavi(ServiceProviderDetailActivity.this, 0, 0, null, lat, lon, address);
					} else {
						Toast.makeText(ServiceProviderDetailActivity.this, getSourceString(SRC_service_map_gaode_not_install), Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		mDialogFragment.show(getSupportFragmentManager(), TAG);
	}

	@OnClick(R2.id.phone_ll)
	void onClickCallPhone() {
		// ACTION_DIAL opens the dialer with the number filled in; the user still places the call,
		// so no call permission is needed.
		Intent intent = new Intent(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + mobile));
		startActivity(intent);
	}

	@OnClick(R2.id.common_title_back_fl)
	void onClickBack() {
		finish();
	}

	/**
	 * The record's latitude and longitude, or null when either is missing or not a number.
	 */
	private static double[] parseCoordinates(String latitudeStr, String longitudeStr) {
		try {
			// Double.valueOf throws NumberFormatException for non-numeric text and
			// NullPointerException for null; both become a null result. Index 0 holds the latitude
			// and index 1 the longitude.
			return new double[]{Double.valueOf(latitudeStr), Double.valueOf(longitudeStr)};
		} catch (NumberFormatException | NullPointerException e) {
			return null;
		}
	}
}
