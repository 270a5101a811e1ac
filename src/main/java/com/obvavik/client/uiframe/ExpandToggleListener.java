/*
 * This click handler expands or collapses the doctor's intro text. It sets the label and arrow
 * from the isOpen state read before openOrCloseText flips it, so the new label describes the next
 * tap.
 */
package com.obvavik.client.uiframe;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.view.ExpandableTextView;

class ExpandToggleListener implements View.OnClickListener{ 
     
    final DoctorDetailsPage page;
    final ExpandableTextView juejieTextView;
    final TextView expand_text;
    final ImageView expand_img;

    ExpandToggleListener(DoctorDetailsPage doctordetailspage, ExpandableTextView expandabletextview, TextView textView, ImageView expand_img)
    { 
        this.page = doctordetailspage;
        this.juejieTextView = expandabletextview;
        this.expand_text = textView;
        this.expand_img = expand_img;
    }

    @Override
    public void onClick(View view)
    {  
        if(juejieTextView.isOpen()){
            expand_text.setText("收起");
            expand_img.setBackgroundResource(R.drawable.ic_doctor_detail_top_logo);
        }else{
            expand_text.setText("更多");    
            expand_img.setBackgroundResource(R.drawable.ic_doctor_detail_logo);
        }
         juejieTextView.openOrCloseText();
    }
}
