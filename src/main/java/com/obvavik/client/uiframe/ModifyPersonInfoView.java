/*
 * Profile-editing page. fillFields copies the app-wide UserInfo into the inputs. The save button
 * builds a PersonInfoRequest, and if the name length and ID card checks pass it goes to the
 * callback with code 2. The ID card is shown masked, and clicking the field restores the saved
 * full number for editing. buildPersonInfo stores sexCode, ageText and cardNumber in fields that
 * isValidIdCard and its helpers read afterwards, so those checks are only meaningful right after a
 * build. onInfoSaved then writes the submitted values back into UserInfo and replaces the form
 * with a success message.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.PersonInfoRequest;
import com.obvavik.client.request.obj.LoginRequest;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.view.ClickEditText;
import com.obvavik.client.view.SpinnerText;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 个人资料修改
 */
public class ModifyPersonInfoView extends BaseFrameView implements View.OnClickListener
{
    // View --------------------------------
    private SpinnerText spinner;
    /**
     * Package-private so EditCardClickListener can restore the full number into it.
     */
    ClickEditText cardEdit;

    private String ageText;
    /**
     * Full card number from UserInfo; it stays null when none was stored.
     */
    String savedCard;
    /**
     * Sex spinner position from the last build, where 0 means nothing chosen; sexFromId holds the
     * gender read from the card for comparison with it.
     */
    private int sexCode;
    private int sexFromId;
    /**
     * Card number actually submitted; onInfoSaved stores this value into UserInfo.
     */
    private String cardNumber = "";

    private PersonInfoRequest personInfo;
    /**
     * sexFromId takes one of these values and is compared with the sex spinner position, so they
     * must follow the spinner's order.
     */
    private int maleCode = 1;
    private int femaleCode = 2;

    public ModifyPersonInfoView(Context context, PageCallback callback)
    {
        super(context, callback);
    }

    @Override
    protected void initViews()
    {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_modify_person_info, null);
    }

    @Override
    protected void initData()
    {
        setupTitleBar();
        fillFields();
    }

    public void onInfoSaved(PersonInfoRequest request)
    {
        ((ScrollView)view.findViewById(R.id.change_info)).setVisibility(View.GONE);
        ((Button)view.findViewById(R.id.jkx_title_right_btn)).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.change_succes_info)).setVisibility(View.VISIBLE);

        // context must be an Activity whose application is JkxApp, or these casts throw.
        UserInfo info = ((JkxApp)((Activity)context).getApplication()).getDataStore();
        // Name, age, mail and medical card are re-read from the inputs, while sex, address,
        // marriage, education and profession come from the submitted request.
        info.name = ((EditText)view.findViewById(R.id.person_name)).getText().toString();
        ((SpinnerText)view.findViewById(R.id.sex)).getCurrentSpinnerPos();
        info.sex = String.valueOf(request.getSex());
        info.age = ((EditText)view.findViewById(R.id.age)).getText().toString();
        info.address = request.getAddress();
        ((SpinnerText)view.findViewById(R.id.marriage)).getCurrentSpinnerPos();
        info.marriage = String.valueOf(request.getMarriage());
        // The full number chosen by the last build, even if the field still shows the mask.
        info.sfCard = cardNumber;
        ((SpinnerText)view.findViewById(R.id.education)).getCurrentSpinnerPos();
        info.education = String.valueOf(request.getEducation());
        ((SpinnerText)view.findViewById(R.id.profession)).getCurrentSpinnerPos();
        info.profession = String.valueOf(request.getProfession());
        info.mail = ((EditText)view.findViewById(R.id.mail)).getText().toString();
        info.medicalCard = ((EditText)view.findViewById(R.id.medical_card)).getText().toString();
    }

    /**
     * 页面标题部分 - 保存按钮
     */
    public void setupTitleBar()
    {
        // Back and save buttons both go through onClick below.
        Button btnLeft = ((Button) view.findViewById(R.id.jkx_title_left_btn));
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(this);
        TextView titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
        titleCenter.setText("我的资料");
        Button btnRight = ((Button) view.findViewById(R.id.jkx_title_right_btn));
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setText("保存");
        btnRight.setOnClickListener(this);
    }

    /**
     * 填充个人信息界面文本域
     */
    private void fillFields()
    {
        UserInfo info = ((JkxApp)((Activity) context).getApplication()).getDataStore();

        // 姓名
        EditText personName = (EditText)view.findViewById(R.id.person_name);
        personName.setText(info.name.trim());
        // Places the cursor after the existing name.
        personName.setSelection(personName.length());

        // 性别
        SpinnerText sex = (SpinnerText)view.findViewById(R.id.sex);
        // A stored code is parsed and set as the spinner position; blank or missing values leave
        // the spinner's default.
        if (info.sex != null && info.sex.trim().length() > 0)
            sex.setSpinnerDes(Integer.parseInt(info.sex));

        // 年龄
        EditText age = (EditText) view.findViewById(R.id.age);
        if (info.age != null && info.age.trim().length() > 0)
            age.setText(info.age);

        // 婚姻
        SpinnerText marital = (SpinnerText)view.findViewById(R.id.marriage);
        if (info.marriage != null && info.marriage.trim().length() > 0)
            marital.setSpinnerDes(Integer.parseInt(info.marriage));

        // 身份证
        cardEdit = (ClickEditText)view.findViewById(R.id.edit_card);
        // Only a stored card gets the masked display and the click handler; with none, savedCard
        // stays null and the field starts empty.
        if (info.sfCard != null && info.sfCard.trim().length() > 0)
        {
            savedCard = info.sfCard;
            cardEdit.setText(PrivacyUtils.maskIdCard(savedCard));
            // Clicking the masked field swaps in the real digits so the user edits the actual
            // number rather than the mask.
            cardEdit.setOnClick(new EditCardClickListener(this));
        }

        // 学历
        SpinnerText education = (SpinnerText)view
            .findViewById(R.id.education);
        if (info.education != null && info.education.trim().length() > 0)
            education.setSpinnerDes(Integer.parseInt(info.education));

        // 行业
        SpinnerText profession = (SpinnerText)view
            .findViewById(R.id.profession);
        if (info.profession != null && info.profession.trim().length() > 0)
            profession.setSpinnerDes(Integer.parseInt(info.profession));

        // 邮箱
        EditText mail = (EditText) view.findViewById(R.id.mail);
        if (info.mail != null && info.mail.trim().length() > 0)
            mail.setText(info.mail);

        // 现居地址
        EditText address = (EditText)view.findViewById(R.id.address);
        if (info.address != null && info.address.trim().length() > 0)
            address.setText(info.address);

        // 医保卡
        EditText medicalCard = (EditText)view.findViewById(R.id.medical_card);
        if (info.medicalCard != null && info.medicalCard.trim().length() > 0)
            medicalCard.setText(info.medicalCard);
    }

    /**
     * 构造个人资料信息，提交
     */
    private PersonInfoRequest buildPersonInfo()
    {
        PersonInfoRequest request = new PersonInfoRequest();

        // 姓名
        String customerName = ((EditText) view.findViewById(R.id.person_name)).getText().toString();
        // The name must be 2 to 10 characters, counted without trimming. Example: a single
        // character returns null before any state field is touched, and onClick then shows the
        // name toast.
        if(customerName.length() < 2 || customerName.length() > 10) {
            return null;
        }
        request.setName(customerName == null ? "" : customerName);
        // 性别
        SpinnerText sex = (SpinnerText)view.findViewById(R.id.sex);
        // Position 0 is sent as an empty string and other positions as their number, e.g. position
        // 2 becomes "2"; sexCode is also kept for the ID card gender check.
        sexCode = sex.getCurrentSpinnerPos();
        request.setSex(sexCode == 0 ? "" : String.valueOf(sexCode));
        // 年龄
        ageText = ((EditText) view.findViewById(R.id.age)).getText().toString();
        // ageText is kept for the birth-year checks, which skip the comparison when it is empty.
        request.setAge(ageText == null ? "" : ageText);
        // 现住址
        String ress = ((EditText) view.findViewById(R.id.address)).getText().toString().trim();
        request.setAddress(ress);
        // 婚姻状态
        SpinnerText marital = ((SpinnerText)view.findViewById(R.id.marriage));
        int maritalCode = marital.getCurrentSpinnerPos();
        request.setMarriage(maritalCode == 0 ? "" : String.valueOf(maritalCode));
        // 身份证
        ClickEditText ceditCard = (ClickEditText)view.findViewById(R.id.edit_card);
        // If the field still shows exactly the mask of savedCard, the user left it alone, so the
        // full stored number is submitted; any other text is submitted as typed.
        if(PrivacyUtils.maskIdCard(savedCard).equals(ceditCard.getText()
                                                  .toString().trim()))
            cardNumber = savedCard;
        else
            cardNumber = ceditCard.getText().toString();
        request.setIdCard(cardNumber == null ? "" : cardNumber);
        // 学历
        SpinnerText education = (SpinnerText)view
            .findViewById(R.id.education);
        int educationCode = education.getCurrentSpinnerPos();
        request.setEducation(educationCode == 0 ? "" : String.valueOf(educationCode));
        // 行业
        SpinnerText profession = (SpinnerText)view.findViewById(R.id.profession);
        int professionCode = profession.getCurrentSpinnerPos();
        request.setProfession(professionCode == 0 ? "" : String.valueOf(professionCode));
        // 邮箱
        String mail = ((EditText) view.findViewById(R.id.mail)).getText().toString();
        request.setMail(mail == null ? "" : mail);
        // 医保卡
        String medicalCard = ((EditText) view.findViewById(R.id.medical_card)).getText().toString();
        request.setMedicalCard(medicalCard == null ? "" : medicalCard);
        // The three reserved fields are always sent empty.
        request.setReservedFirst("");
        request.setReservedSecond("");
        request.setReservedThird("");

        return request;
    }

    // 标题按钮与输入框点击事件
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_right_btn:
                // A null build can only come from the name check, hence that toast. Otherwise the
                // card must pass isValidIdCard, which toasts on format, sex or age mismatch but is
                // silent for a card that is not 15 or 18 characters, an empty one included.
                personInfo = buildPersonInfo();
                if(personInfo == null)
                {
                    ToastUtil.show(context, "姓名2-10个字", Toast.LENGTH_SHORT);
                }
                else if(isValidIdCard(cardNumber))
                    callback.onPageResult(2, personInfo);
                break;
            // Clicks on either the name or card field put the full saved number back into the card
            // field.
            case R.id.person_name:
                cardEdit.setText(savedCard);
                break;
            case R.id.edit_card:
                cardEdit.setText(savedCard);
                break;
        }
    }

    /// Handlers ----------------------------------

    public void handleResponse(LoginRequest respMsg)
    {
        // Forwards the server reply to the host as code 3.
        callback.onPageResult(3, respMsg);
    }

    public void submitPersonInfo()
    {
        // Sends code 2 directly, without the name toast or the ID card check; the request is null
        // if the name length check failed.
        PersonInfoRequest request = buildPersonInfo();
        callback.onPageResult(2, request);
    }

    /**
     * 身份证有效性检查，根据15位与18位分支
     */
    public boolean isValidIdCard(String card)
    {
        // Only lengths 15 and 18 are examined further; null or any other length gives false
        // without a message.
        boolean ret = false;
        if(card != null)
        {
            if(card.length() == 15)
            {
                ret = matchGenderIn15(card);
            }
            else if(card.length() == 18)
            {
                ret = matchGenderIn18(card);
            }
        }
        return ret;
    }

    /**
     * 15位身份证匹配性别
     */
    public boolean matchGenderIn15(String card)
    {
        // The digit at index 14 gives the gender: odd maps to maleCode, even to femaleCode.
        boolean ret = true;
        // 从身份证获得匹对的性别
        int genderDigit;
        try
        {
            // substring(14,15) is the last character; if it is not a digit, parseInt throws and
            // the method shows a format toast and returns false.
            genderDigit = Integer.parseInt(card.substring(14,15));
        }
        catch (NumberFormatException e)
        {
            ToastUtil.show(context, "身份证号码格式有误", Toast.LENGTH_SHORT);
            return false;
        }
        // Example: a last digit of 3 is odd and gives maleCode 1, while 4 gives femaleCode 2.
        if(genderDigit%2!=0)
        {
            sexFromId = maleCode;
        }
        else
        {
            sexFromId = femaleCode;
        }
        // With no sex chosen (sexCode 0), both the gender comparison and the birth-year check are
        // skipped and the card passes.
        if(sexCode != 0)
        {
            if(sexFromId == sexCode)
                ret = matchBirthYear15(card);
            else
            {
                ToastUtil.show(context, "身份证性别与输入性别不匹配", Toast.LENGTH_SHORT);
                ret = false;
            }
        }

        return ret;
    }

    /**
     * 18位身份证匹配性别
     */
    public boolean matchGenderIn18(String card)
    {
            boolean ret = true;
        // 从身份证获得匹对的性别
        int genderDigit;
        try
        {
            // In the 18-character form, gender is read from the 17th character (index 16); the
            // final character is not examined.
            genderDigit = Integer.parseInt(card.substring(16,17));
        }
        catch (NumberFormatException e)
        {
            ToastUtil.show(context, "身份证号码格式有误", Toast.LENGTH_SHORT);
            return false;
        }
        if(genderDigit%2!=0)
        {
            sexFromId = maleCode;
        }
        else
        {
            sexFromId = femaleCode;
        }
        // As in the 15-character case, sexCode 0 skips both the gender and the age checks.
        if(sexCode != 0)
        {
            if(sexFromId == sexCode)
                ret = matchBirthYear18(card);
            else
            {
                ToastUtil.show(context, "身份证性别与输入性别不匹配", Toast.LENGTH_SHORT);
                ret = false;
            }
        }

        return ret;
    }

    /**
     * 15位身份证匹配年龄
     */
    public boolean matchBirthYear15(String card)
    {
        boolean ret = true;
        // The 15-character form holds a two-digit year at indexes 6 and 7, which gets the prefix
        // "19": digits "68" give 1968.
        int birthYear = Integer.parseInt("19" + card.substring(6, 8));
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String date = format.format(new Date());
        int nowYear = Integer.parseInt(date);

        // The age is the current calendar year minus the birth year, ignoring month and day, so
        // before the birthday it is one more than the exact age.
        int older = nowYear - birthYear;
        // An empty age field skips the comparison; otherwise the entered age must equal the
        // computed one exactly.
        if(!TextUtils.isEmpty(ageText) && older != Integer.parseInt(ageText))
        {
            ToastUtil.show(context, "身份证年龄与输入年龄不匹配", Toast.LENGTH_SHORT);
            ret = false;
        }
        return ret;
    }

    /**
     * 18位身份证匹配年龄
     */
    public boolean matchBirthYear18(String card)
    {
        boolean ret = true;
        // The 18-character form holds the four-digit birth year at indexes 6 to 9.
        int birthYear = Integer.parseInt(card.substring(6, 10));
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        String date = format.format(new Date());
        int nowYear = Integer.parseInt(date);

        int older = nowYear - birthYear;
        if(!TextUtils.isEmpty(ageText) && older != Integer.parseInt(ageText))
        {
            ToastUtil.show(context, "身份证年龄与输入年龄不匹配", Toast.LENGTH_SHORT);
            ret = false;
        }
        return ret;
    }
}
