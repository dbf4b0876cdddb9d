/*
 * Shows the ICCID of the 4G card of the device named by the "uid_key" extra, and starts a traffic
 * purchase through PaymentService when the pay button is pressed. A paid result closes the screen.
 * Any other result keeps it open with a toast, so the user can try again.
 */
package com.bravora.modulemain.activity.lte;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.stub.payment.PaymentService;

/**
 * Recharging traffic of a 4G card (extra "uid_key"; without it the card is chosen at payment).
 * The recharge is a purchase through the payment service.
 */
@Route("com.bravora.modulemain.activity.lte.LteRechargeActivity")
public class LteRechargeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity_lte_simple_layout);
        setBaseTitle(getSourceString(SrcStringManager.SRC_devicesetting_4G_card_Traffic_recharge));
        bindFinish();

        // findDevice can return null, for instance when the extra is missing. A null wrapper
        // leaves the ICCID empty, so the label reads "ICCID " and the purchase is named "4G
        // traffic " with no card number.
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(getIntent().getStringExtra("uid_key"));
        final String iccid = wrapper == null ? "" : wrapper.getLTE().getICCID();
        ((TextView) findViewById(R.id.lte_text_tv)).setText("ICCID " + iccid);
        Button payBtn = findViewById(R.id.lte_action_btn);
        payBtn.setVisibility(View.VISIBLE);
        payBtn.setText(R.string.main_lte_pay);
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item name is built on each click from the captured iccid; for example, ICCID
                // "123" gives "4G traffic 123".
                PaymentService.pay("4G traffic " + iccid, new PaymentService.Callback() {
                    @Override
                    public void onPayResult(String order, boolean paid) {
                        // The order string is not read here; only the paid flag decides between
                        // closing and showing the not-paid toast.
                        if (paid) {
                            finish();
                        } else {
                            JAToast.show(LteRechargeActivity.this, R.string.main_lte_not_paid);
                        }
                    }
                });
            }
        });
    }
}
