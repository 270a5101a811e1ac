/*
 * Keeps the appointment screen's tab header in step with its ViewPager. On each selection it
 * records the new page in the view's currentPage and highlights that page's label. During
 * scrolling it recomputes the indicator's left margin from the scroll offset, using currentPage,
 * so each onPageSelected update feeds every later onPageScrolled call.
 */
package com.obvavik.client.uiframe;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.obvavik.client.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyAppointmentView appointmentView;

    TabPageChangeListener(MyAppointmentView appointmentView) {
        this.appointmentView = appointmentView;
    }

    @Override
    public void onPageSelected(int position) {
        // Clearing both colors first removes the previous label's highlight; a position other than
        // 0 or 1 leaves both labels reset.
        this.appointmentView.resetTabColors();
        this.appointmentView.currentPage = position;
        switch (position) {
            case 0:
                this.appointmentView.publicHealthText.setTextColor(this.appointmentView.context.getResources().getColor(R.color.bg_blue));
                break;
            case 1:
                this.appointmentView.emrText.setTextColor(this.appointmentView.context.getResources().getColor(R.color.bg_blue));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Slide the tab indicator along with the page scroll.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.appointmentView.tabLine.getLayoutParams();
        if (this.appointmentView.currentPage == 0 && position == 0) {
            // Starting at tabWidth/2 centers the quarter-width indicator in a half-screen tab;
            // with tabWidth 270 and halfScreenWidth 540, offset 0 gives 135 and offset 0.5 gives
            // 405.
            params.leftMargin = (int) (((float) (this.appointmentView.tabWidth / 2)) + (((float) this.appointmentView.halfScreenWidth) * positionOffset));
        } else if (this.appointmentView.currentPage == 1 && position == 0) {
            // Swiping back from page 1 reports position 0 with the offset falling from 1 to 0;
            // this reduces to tabWidth/2 + halfScreenWidth*offset, so offset 1 gives 675.
            params.leftMargin = (int) ((((float) (this.appointmentView.tabWidth / 2)) + (((float) this.appointmentView.halfScreenWidth) * ((float) this.appointmentView.currentPage))) + (((float) this.appointmentView.halfScreenWidth) * (positionOffset - 1.0f)));
        } else if (this.appointmentView.currentPage == 1 && position == 1) {
            params.leftMargin = (int) ((((float) (this.appointmentView.tabWidth / 2)) + (((float) this.appointmentView.halfScreenWidth) * ((float) this.appointmentView.currentPage))) + (((float) this.appointmentView.halfScreenWidth) * positionOffset));
        } else if (this.appointmentView.currentPage == 2 && position == 1) {
            params.leftMargin = (int) ((((float) (this.appointmentView.tabWidth / 2)) + (((float) this.appointmentView.halfScreenWidth) * ((float) this.appointmentView.currentPage))) + (((float) this.appointmentView.halfScreenWidth) * (positionOffset - 1.0f)));
        }
        // Any pair not matched above keeps the previous margin, though the params are still
        // reapplied.
        this.appointmentView.tabLine.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
