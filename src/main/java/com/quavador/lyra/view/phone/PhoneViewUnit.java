/*
 * Registers a PhoneViewVessel built from the given context as the AiPhone singleton's contact and
 * phone view when the unit is constructed.
 */
package com.quavador.lyra.view.phone;

import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uisdk.phone.AiPhone;

/**
 * 联系人/电话界面显示
 *
 */

public class PhoneViewUnit extends BaseUnit {

    public PhoneViewUnit(LyraContext lyraContext) {
        super(lyraContext);
        //设置联系人/电话view 实例
        AiPhone.getInstance().setPhoneRemoteViewImpl(new PhoneViewVessel(lyraContext));
    }
}
