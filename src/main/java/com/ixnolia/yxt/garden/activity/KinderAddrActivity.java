/*
 * Takes the user down four address levels (province, city, district and town), each loaded by its
 * own background task into the addresses list. onAddressSelected stores the chosen code in
 * AccountUtils.userInfo for the current step, appends the name to selectedAddress, starts loading
 * the next level and advances step. Choosing a town returns result code 256 with the joined name
 * under "kinderAddr" and closes the screen. A level that comes back empty shows a done button
 * wired to KinderAddrResultCallback instead.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.AccountUtils;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.AddressAdapter;
import com.ixnolia.yxt.garden.adapter.AddressSelectListener;
import com.ixnolia.yxt.garden.model.Address;

import java.util.ArrayList;
import java.util.List;

public class KinderAddrActivity extends BaseActivity implements
		AddressSelectListener {

	ListView addressList;
	AddressAdapter addressAdapter;
	private final int provinceStep = 256;
	private final int cityStep = 257;
	private final int districtStep = 258;
	private final int townStep = 259;
	private final int doneStep = 260;

	// 操作步骤
	private int step = provinceStep;

	// 加载的地址列表
	List<Address> addresses = new ArrayList<Address>();

	// 已选择的地址
	String selectedAddress = "";

	@Override
	public void onAddressSelected(String addrCode, String addrName) {
		// Names are joined with no separator, so choices "A", "B", "C" and "D" give "ABCD". Each
		// code is stored before the next level is requested, so userInfo keeps the earlier codes
		// even if a later load fails. Once step is doneStep no case matches, so any later call
		// does nothing.
		switch (step) {
		case provinceStep:// 省会级
			AccountUtils.userInfo.setProvince(addrCode);
			selectedAddress += addrName;
			loadCities(addrCode);
			step = cityStep;
			break;
		case cityStep:// 地级市
			AccountUtils.userInfo.setCity(addrCode);
			selectedAddress += addrName;
			loadDistricts(addrCode);
			step = districtStep;
			break;
		case districtStep:// 县级
			AccountUtils.userInfo.setDistrict(addrCode);
			selectedAddress += addrName;
			loadTowns(addrCode);
			step = townStep;
			break;
		case townStep:// 乡镇级
			AccountUtils.userInfo.setTown(addrCode);
			selectedAddress += addrName;
			step = doneStep;
			Intent it = new Intent();
			Bundle b = new Bundle();
			b.putString("kinderAddr", selectedAddress);
			it.putExtras(b);
			// InputGardenDataActivity reads this address only when the result code is 256.
			setResult(256, it);
			finish();
			break;
		}
	}

	// 以省会code查询地市
	private void loadCities(String provinceCode) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new KinderAddrLoadCitiesTask(this, provinceCode)).start();
	}

	// 以地市code查询县级
	private void loadDistricts(String cityCode) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new KinderAddrLoadAreasTask(this, cityCode)).start();
	}

	// 以县级code查询乡镇级
	private void loadTowns(String districtCode) {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new KinderAddrLoadStreetsTask(this, districtCode)).start();
	}

	// 加载省会
	private void loadProvinces() {
		showProgress(getString(R.string.opt_going), 20, false, false);
		new Thread(new KinderAddrLoadTask(this)).start();
	}

	@Override
	protected void onTaskSuccess() {
		addressAdapter.setItems(addresses);
		addressAdapter.notifyDataSetChanged();
		// An empty level at any step shows the done button, since no further choice is possible.
		if (addresses.size() == 0)
			showDoneButton();
	}

	public void showDoneButton() {
		setRightText("完成");
		setRightListener(new KinderAddrResultCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_kinder_addr);
		setTitleText("园所地址");

		addressList = (ListView) findViewById(R.id.listView);

		addressAdapter = new AddressAdapter(this);
		addressList.setAdapter(addressAdapter);
		// No choice can be made until the first onTaskSuccess fills the adapter.
		loadProvinces();
	}

}
