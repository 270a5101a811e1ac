/*
 * When the appointment-time popup closes, this copies the menu's clicked item into the details
 * page's shared temp field. If an item was picked, it writes the slot's date, morning or
 * afternoon, and day description into the timer label, then reveals the registration-fee row. The
 * details page's confirm button later sends that same temp value to the host.
 */
package com.obvavik.client.uiframe;

import android.content.DialogInterface;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.view.JkxHyMenu;

class AppointmentMenuDismissListener implements DialogInterface.OnDismissListener {
    final DoctorDetailsPage page;
    final JkxHyMenu popupMenu;

    AppointmentMenuDismissListener(DoctorDetailsPage doctordetailspage,JkxHyMenu popupMenu)
    {
        this.page = doctordetailspage;
        this.popupMenu = popupMenu;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface)
    {
        // temp is overwritten on every dismiss, so a null result leaves temp null and confirm then
        // sends null.
        page.temp = popupMenu.getCurrentClickItem();
        if(page.temp != null) {
            TextView timer = (TextView) page.view.findViewById(R.id.doctor_timer_des);
            String time = (page.temp.getmDoctorProductTime());
            // A period of "0" shows 上午 (morning); any other period shows 下午 (afternoon).
            String shangXia = page.temp.getmDoctorProductPeriod().toString().equals("0")?"上午" : "下午";
            // Html.fromHtml turns &nbsp; into fixed spaces: two after the date and four before the
            // day description.
            timer.setText(Html.fromHtml(time + "&nbsp;&nbsp;" + shangXia +"&nbsp;&nbsp;&nbsp;&nbsp;" +DateUtils2.getDayDescription(time)));
            
            //触发显示挂号费 
            ((LinearLayout) page.view.findViewById(R.id.doctor_price)).setVisibility(0);
            String price_text = "挂号费：" + page.temp.getmDoctorProductPrice() + "元";
            ((TextView) page.view.findViewById(R.id.price_text)).setText(price_text);
        }
    }
}
