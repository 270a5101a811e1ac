/*
 * Builds a vertical white panel with one radio button per entry of TITLES, a keyword field and a
 * confirm button, shown as a full-width focusable popup. Radio ids are tied to TITLES positions,
 * which onClick uses to turn the checked button back into a title string. The first entry stands
 * for all titles and is sent as an empty string, and the keyword is sent trimmed.
 */
package com.obvavik.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Filter panel of the doctor list: a doctor title to keep (or all) and a keyword. Confirming
 * closes it and passes both to the TransmitDataFilter; an empty value means no filter.
 */
public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

    public interface TransmitDataFilter {
        void TransmitStringData(String content, String keyword);
    }

    /**
     * Index 0 is the catch-all entry; its radio button gets id 1, which onClick maps to an empty
     * title.
     */
    private static final String[] TITLES = { "全部", "主任医师", "副主任医师", "主治医师", "医师" };

    private final RadioGroup titleGroup;
    private final EditText keywordInput;
    private TransmitDataFilter method;

    public FilterPopupWindow(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        titleGroup = new RadioGroup(context);
        for (int i = 0; i < TITLES.length; i++) {
            RadioButton title = new RadioButton(context);
            // Ids start at 1 so that id i+1 maps back to TITLES[i]; e.g. the third button has id 3
            // and yields TITLES[2].
            title.setId(i + 1);
            title.setText(TITLES[i]);
            titleGroup.addView(title);
        }
        // Checks the first entry, so confirming without a choice sends no title filter.
        titleGroup.check(1);
        panel.addView(titleGroup);
        keywordInput = new EditText(context);
        keywordInput.setHint("关键字");
        panel.addView(keywordInput);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        panel.addView(confirm);
        setContentView(panel);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setTransmitData(TransmitDataFilter method) {
        this.method = method;
    }

    @Override
    public void onClick(View v) {
        // Read before dismiss. Id 1, or -1 when nothing is checked, gives an empty title; id 4
        // gives TITLES[3].
        int checked = titleGroup.getCheckedRadioButtonId();
        dismiss();
        // The keyword is trimmed, so input of only spaces sends an empty keyword; setTransmitData
        // must have been called first.
        method.TransmitStringData(checked > 1 ? TITLES[checked - 1] : "", keywordInput.getText().toString().trim());
    }
}
