/*
 * Shows one order's details and collects a post-visit evaluation for it: four star scores from 0
 * to 5, an overall level picked in a radio group, and a free-text comment. initViews inflates the
 * layout, and initData then wires the title bar, the twenty star images, the radio group and the
 * post button to this same instance. Star taps change the per-category score and toggle fields in
 * onClick, which also repaints the stars. The post button builds an EvaluationSubmitRequest from
 * those fields, together with the order id and time captured by showOrderDetail, checks it, and
 * reports to the page callback with code 1 for back, 2 for a valid request and 3 for an error
 * message.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.EvaluationSubmitRequest;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;

/**
 * One instance is the click, radio-change and rating-change listener for every control it binds,
 * so each handler branches on the view or id it receives.
 */
public class OrderEvaluatePage extends BaseFrameView implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, RatingBar.OnRatingBarChangeListener {

	/**
	 * Five image stars per category, bound in bindViews. Their backgrounds are repainted in
	 * onClick to show the current score.
	 */
	private ImageView serveStar1, serveStar2, serveStar3, serveStar4,
			serveStar5;
	private ImageView medicalStar1, medicalStar2, medicalStar3, medicalStar4,
			medicalStar5;

	private ImageView followingStar1, followingStar2, followingStar3,
			followingStar4, followingStar5;
	private ImageView timeStar1, timeStar2, timeStar3, timeStar4, timeStar5;
	/**
	 * One flag per star per category. A flag is true only when that star's last tap left the score
	 * equal to its own position. onClick reads it, with the score, to tell a repeat tap on the
	 * selected star from a fresh choice.
	 */
	private boolean serveToggle1, serveToggle2, serveToggle3, serveToggle4,
			serveToggle5;
	private boolean medicalToggle1, medicalToggle2, medicalToggle3,
			medicalToggle4, medicalToggle5;
	private boolean followingToggle1, followingToggle2, followingToggle3,
			followingToggle4, followingToggle5;

	private boolean timeToggle1, timeToggle2, timeToggle3, timeToggle4,
			timeToggle5;

	/**
	 * Copied from the order detail in showOrderDetail and sent with the request. They stay null
	 * until that method receives a non-null detail.
	 */
	private String orderId;
	private String orderTime;
	/**
	 * Current score per category: 0 means nothing is picked, and 1 to 5 is the number of lit
	 * stars. Submitting requires all four to be non-zero.
	 */
	protected int serveScore = 0;
	protected int medicalScore = 0;
	protected int followingScore = 0;
	protected int timeScore = 0;
	/**
	 * Overall level as a string: "0" until a radio option is checked, then "1", "2" or "3" as set
	 * in onCheckedChanged. Submitting rejects "0".
	 */
	private String resultLevel;
	private RatingBar serviceRating, medicalRating, followingRating, waitTimeRating;
    private EditText commentInput;
    private JkxGetOrderDetailResponse orderDetail;
    /**
     * Last star level set by onRatingChanged. It is one field shared by every rating bar that uses
     * this listener.
     */
    private float lastOverallRating;
    /**
     * Set just before onRatingChanged calls setRating, so that the rating event raised by that
     * call is swallowed instead of handled again.
     */
    private boolean ratingUpdating;
    

    public OrderEvaluatePage(Context ctx, PageCallback cb) {
        super(ctx, cb);
    }

	@Override
	protected void initViews() {
		// Inflated with no parent. The base class takes the result through the view field, and
		// every findViewById below depends on this having run first.
		view = LayoutInflater.from(context).inflate(R.layout.jkx_evaluates, null);
	}

	@Override
	protected void initData() {
		// Both steps look up views in the inflated layout, so initData needs initViews to have run
		// before it.
		setupTitleBar();
		bindViews();
	}

	private void bindViews() {
        ((RadioGroup)view.findViewById(R.id.pj_select_result)).setOnCheckedChangeListener(this);

		serveStar1 = (ImageView) view.findViewById(R.id.iv1_serve);
		serveStar2 = (ImageView) view.findViewById(R.id.iv2_serve);
		serveStar3 = (ImageView) view.findViewById(R.id.iv3_serve);
		serveStar4 = (ImageView) view.findViewById(R.id.iv4_serve);
		serveStar5 = (ImageView) view.findViewById(R.id.iv5_serve);

		medicalStar1 = (ImageView) view.findViewById(R.id.iv1_medical);
		medicalStar2 = (ImageView) view.findViewById(R.id.iv2_medical);
		medicalStar3 = (ImageView) view.findViewById(R.id.iv3_medical);
		medicalStar4 = (ImageView) view.findViewById(R.id.iv4_medical);
		medicalStar5 = (ImageView) view.findViewById(R.id.iv5_medical);

		followingStar1 = (ImageView) view.findViewById(R.id.iv1_following);
		followingStar2 = (ImageView) view.findViewById(R.id.iv2_following);
		followingStar3 = (ImageView) view.findViewById(R.id.iv3_following);
		followingStar4 = (ImageView) view.findViewById(R.id.iv4_following);
		followingStar5 = (ImageView) view.findViewById(R.id.iv5_following);

		timeStar1 = (ImageView) view.findViewById(R.id.iv1_time);
		timeStar2 = (ImageView) view.findViewById(R.id.iv2_time);
		timeStar3 = (ImageView) view.findViewById(R.id.iv3_time);
		timeStar4 = (ImageView) view.findViewById(R.id.iv4_time);
		timeStar5 = (ImageView) view.findViewById(R.id.iv5_time);

		// Every star routes to onClick, which tells them apart by view id.
		serveStar1.setOnClickListener(this);
		serveStar2.setOnClickListener(this);
		serveStar3.setOnClickListener(this);
		serveStar4.setOnClickListener(this);
		serveStar5.setOnClickListener(this);

		medicalStar1.setOnClickListener(this);
		medicalStar2.setOnClickListener(this);
		medicalStar3.setOnClickListener(this);
		medicalStar4.setOnClickListener(this);
		medicalStar5.setOnClickListener(this);

		followingStar1.setOnClickListener(this);
		followingStar2.setOnClickListener(this);
		followingStar3.setOnClickListener(this);
		followingStar4.setOnClickListener(this);
		followingStar5.setOnClickListener(this);

		timeStar1.setOnClickListener(this);
		timeStar2.setOnClickListener(this);
		timeStar3.setOnClickListener(this);
		timeStar4.setOnClickListener(this);
		timeStar5.setOnClickListener(this);
		
        commentInput = (EditText)view.findViewById(R.id.pj_content);

        ((Button)view.findViewById(R.id.doctor_pj_post)).setOnClickListener(this);

		// Start with no overall level, so a submit before any radio option is checked fails the
		// level check.
		resultLevel = "0";
	}

    private void bindRatingBars() {

        ((Button) view.findViewById(R.id.doctor_pj_post)).setOnClickListener(this);
        
        resultLevel = "0";
        lastOverallRating = 0;

        serviceRating = (RatingBar)view.findViewById(R.id.pj_service_td);
        serviceRating.setOnRatingBarChangeListener(this);

        medicalRating = (RatingBar)view.findViewById(R.id.pj_medical_technology);
        medicalRating.setOnRatingBarChangeListener(this);

        followingRating = (RatingBar)view.findViewById(R.id.pj_zl_following);
        followingRating.setOnRatingBarChangeListener(this);

        waitTimeRating = (RatingBar)view.findViewById(R.id.pj_wait_timer);
        waitTimeRating.setOnRatingBarChangeListener(this);

        commentInput = (EditText)view.findViewById(R.id.pj_content);

        ((RadioGroup)view.findViewById(R.id.pj_select_result)).setOnCheckedChangeListener(this);
	}

    /**
     * Maps a raw rating up to the next whole star: 2.5 and 2.0 both give 3, and 0 gives 1. Values
     * outside 0 (inclusive) to 5 (exclusive) match no branch and give 0.
     */
    private float roundToStar(float rating) {
        float starLevel = 0;
        if (rating >= 0 && rating < 1) {
            starLevel = 1;
        } else if (rating >= 1 && rating < 2) {
            starLevel = 2;
        } else if (rating >= 2 && rating < 3) {
            starLevel = 3;
        } else if (rating >= 3 && rating < 4) {
            starLevel = 4;
        } else if (rating >= 4 && rating < 5) {
            starLevel = 5;
        } 
        
        return starLevel;
    }

    /**
     * Fills the header fields from the order detail and keeps the id, time and detail for the
     * later request. A null detail leaves the page and the stored fields unchanged. It must run
     * after initViews, because it writes into the inflated view.
     */
    public void showOrderDetail(JkxGetOrderDetailResponse orderDetail) {
        if (orderDetail != null) {
            this.orderDetail = orderDetail;
            // These two values feed buildEvaluateRequest. If no detail arrives before submit, the
            // request carries null for both.
            this.orderId = orderDetail.getORDER_ID();
            this.orderTime = orderDetail.getORDER_CTIME();

            ((TextView)view.findViewById(R.id.evaluate_date)).setText(orderDetail.getORDER_CTIME());
            ((TextView)view.findViewById(R.id.tv_hosp)).setText(orderDetail.getHOS_NAME());
            ((TextView)view.findViewById(R.id.tv_dept)).setText(orderDetail.getDEPT_NAME());

            ((TextView)view.findViewById(R.id.evaluate_name)).setText("就诊人：" + orderDetail.getRECEIVE_NAME().trim());

            ((TextView)view.findViewById(R.id.tv_name)).setText(orderDetail.getPRODUCT_NAME());
            ((TextView)view.findViewById(R.id.tv_title)).setText(orderDetail.getDOCTOR_TITLE());
            ((TextView)view.findViewById(R.id.tv_price)).setText("" + "￥" + orderDetail.getPRODUCT_PRICE());
        }
    }

    /**
     * Shows the left title button and routes its clicks to onClick, where it becomes result code
     * 1. The centre label takes its text from a string resource.
     */
    public void setupTitleBar() {
        Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        TextView centerLabel = (TextView) view.findViewById(R.id.jkx_title_center);
        centerLabel.setText(R.string.pj_title);
    }

	@Override
	public void onClick(View v) {
		// Ids fall into three groups: the back button, the post button, and twenty star images,
		// five per category.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
            // Code 1 with no payload tells the host to leave the page.
            callback.onPageResult(1, null);
			break;
		case R.id.doctor_pj_post:
			// The request is built before checking, so the checks see exactly the content, level
			// and scores that would be sent. The checks run in a fixed order, and only the first
			// failure is reported, as code 3 with a message.
			EvaluationSubmitRequest req = buildEvaluateRequest();

            // A comment of only spaces fails here, even though the untrimmed text is what
            // buildEvaluateRequest would send.
            if (req.getContent() == null || req.getContent().trim().length() < 1) {
                callback.onPageResult(3, "评论内容不能为空，请填写相关评论内容");
            } else if (req.getRate() == null || req.getRate().equals("0")) {
                callback.onPageResult(3, "请选择诊后评价等级");
            } else if(serveScore == 0 || medicalScore == 0 || followingScore == 0
                    || timeScore == 0) {
                // Reached when any one of the four category scores is still 0, for example when
                // the user tapped only the serve and medical stars.
                callback.onPageResult(3, "各项至少选择一个");
            } else {  
                // Code 2 hands the finished request to the host, which is responsible for sending
                // it.
                callback.onPageResult(2, req);
            }

			break;

		// 服务态度
		case R.id.iv1_serve:
			// toggleValue returns 1 unless this star's toggle is set and the score still equals
			// this star, so the first tap selects the star and a second tap on the same star drops
			// the score by one. Each star keeps its own toggle, but a toggle left set by an earlier
			// tap counts only while the score still equals that star.
			if (toggleValue(serveToggle1 && serveScore == 1, 1) == 1) {
				// At level 1 the selected star gets icon_cx. A repeat tap drops the score to 0 and
				// clears it.
				serveStar1.setBackgroundResource(R.drawable.icon_cx);
				serveScore = 1;
			} else {
				serveStar1.setBackgroundResource(R.drawable.ic_middle_default);
				serveScore = 0;
			}
			// The toggle is set after the score is chosen, so the check above always sees the state
			// from before this tap.
			serveToggle1 = serveScore == 1;
			// Stars above the tapped one are always cleared, whichever branch ran.
			serveStar2.setBackgroundResource(R.drawable.ic_middle_default);
			serveStar3.setBackgroundResource(R.drawable.ic_middle_default);
			serveStar4.setBackgroundResource(R.drawable.ic_middle_default);
			serveStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv2_serve:
			// Selects level 2, or drops to 1 on a repeat tap. Star 1 stays lit with icon_cx either
			// way.
			if (toggleValue(serveToggle2 && serveScore == 2, 1) == 1) {
				serveScore = 2;
				serveStar2.setBackgroundResource(R.drawable.icon_cx);
			} else {
				serveScore = 1;
				serveStar2.setBackgroundResource(R.drawable.ic_middle_default);
			}
			serveToggle2 = serveScore == 2;
			serveStar1.setBackgroundResource(R.drawable.icon_cx);
			serveStar3.setBackgroundResource(R.drawable.ic_middle_default);
			serveStar4.setBackgroundResource(R.drawable.ic_middle_default);
			serveStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv3_serve:
			// The drawable follows the resulting level, not the tapped star: levels 1 and 2 use
			// icon_cx, level 3 uses icon_zx, and levels 4 and 5 use icon_hx. Tapping star 3 at
			// score 0 lights stars 1 to 3 with icon_zx. Tapping it again gives score 2, clears
			// star 3 and repaints stars 1 and 2 with icon_cx.
			if (toggleValue(serveToggle3 && serveScore == 3, 1) == 1) {
				serveScore = 3;
				serveStar3.setBackgroundResource(R.drawable.icon_zx);
				serveStar1.setBackgroundResource(R.drawable.icon_zx);
				serveStar2.setBackgroundResource(R.drawable.icon_zx);
			} else {
				serveScore = 2;
				serveStar3.setBackgroundResource(R.drawable.ic_middle_default);
				serveStar1.setBackgroundResource(R.drawable.icon_cx);
				serveStar2.setBackgroundResource(R.drawable.icon_cx);
			}
			serveToggle3 = serveScore == 3;
			serveStar4.setBackgroundResource(R.drawable.ic_middle_default);
			serveStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv4_serve:
			// Level 4 paints stars 1 to 4 with icon_hx. A repeat tap falls back to level 3, so the
			// lower three switch to icon_zx.
			if (toggleValue(serveToggle4 && serveScore == 4, 1) == 1) {
				serveScore = 4;
				serveStar4.setBackgroundResource(R.drawable.icon_hx);
				serveStar1.setBackgroundResource(R.drawable.icon_hx);
				serveStar2.setBackgroundResource(R.drawable.icon_hx);
				serveStar3.setBackgroundResource(R.drawable.icon_hx);
			} else {
				serveScore = 3;
				serveStar4.setBackgroundResource(R.drawable.ic_middle_default);
				serveStar1.setBackgroundResource(R.drawable.icon_zx);
				serveStar2.setBackgroundResource(R.drawable.icon_zx);
				serveStar3.setBackgroundResource(R.drawable.icon_zx);
			}
			serveToggle4 = serveScore == 4;
			serveStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv5_serve:
			// Both outcomes here, level 5 or level 4, use icon_hx, so stars 1 to 4 are painted the
			// same way after the branch.
			if (toggleValue(serveToggle5 && serveScore == 5, 1) == 1) {
				serveScore = 5;
				serveStar5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				serveScore = 4;
				serveStar5.setBackgroundResource(R.drawable.ic_middle_default);
			}
			serveToggle5 = serveScore == 5;
			serveStar1.setBackgroundResource(R.drawable.icon_hx);
			serveStar2.setBackgroundResource(R.drawable.icon_hx);
			serveStar3.setBackgroundResource(R.drawable.icon_hx);
			serveStar4.setBackgroundResource(R.drawable.icon_hx);
			break;

		// The medical stars follow the same tap, score and drawable rules as the serve stars,
		// using only medicalStar, medicalToggle and medicalScore fields.
		case R.id.iv1_medical:
			if (toggleValue(medicalToggle1 && medicalScore == 1, 1) == 1) {
				medicalStar1.setBackgroundResource(R.drawable.icon_cx);
				medicalScore = 1;
			} else {
				medicalStar1.setBackgroundResource(R.drawable.ic_middle_default);
				medicalScore = 0;
			}
			medicalToggle1 = medicalScore == 1;
			medicalStar2.setBackgroundResource(R.drawable.ic_middle_default);
			medicalStar3.setBackgroundResource(R.drawable.ic_middle_default);
			medicalStar4.setBackgroundResource(R.drawable.ic_middle_default);
			medicalStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv2_medical:
			if (toggleValue(medicalToggle2 && medicalScore == 2, 1) == 1) {
				medicalScore = 2;
				medicalStar2.setBackgroundResource(R.drawable.icon_cx);
			} else {
				medicalScore = 1;
				medicalStar2.setBackgroundResource(R.drawable.ic_middle_default);
			}
			medicalToggle2 = medicalScore == 2;
			medicalStar1.setBackgroundResource(R.drawable.icon_cx);
			medicalStar3.setBackgroundResource(R.drawable.ic_middle_default);
			medicalStar4.setBackgroundResource(R.drawable.ic_middle_default);
			medicalStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv3_medical:
			if (toggleValue(medicalToggle3 && medicalScore == 3, 1) == 1) {
				medicalScore = 3;
				medicalStar3.setBackgroundResource(R.drawable.icon_zx);
				medicalStar1.setBackgroundResource(R.drawable.icon_zx);
				medicalStar2.setBackgroundResource(R.drawable.icon_zx);
			} else {
				medicalScore = 2;
				medicalStar3.setBackgroundResource(R.drawable.ic_middle_default);
				medicalStar1.setBackgroundResource(R.drawable.icon_cx);
				medicalStar2.setBackgroundResource(R.drawable.icon_cx);
			}
			medicalToggle3 = medicalScore == 3;
			medicalStar4.setBackgroundResource(R.drawable.ic_middle_default);
			medicalStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv4_medical:
			if (toggleValue(medicalToggle4 && medicalScore == 4, 1) == 1) {
				medicalScore = 4;
				medicalStar4.setBackgroundResource(R.drawable.icon_hx);
				medicalStar1.setBackgroundResource(R.drawable.icon_hx);
				medicalStar2.setBackgroundResource(R.drawable.icon_hx);
				medicalStar3.setBackgroundResource(R.drawable.icon_hx);
			} else {
				medicalScore = 3;
				medicalStar4.setBackgroundResource(R.drawable.ic_middle_default);
				medicalStar1.setBackgroundResource(R.drawable.icon_zx);
				medicalStar2.setBackgroundResource(R.drawable.icon_zx);
				medicalStar3.setBackgroundResource(R.drawable.icon_zx);
			}
			medicalToggle4 = medicalScore == 4;
			medicalStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv5_medical:
			if (toggleValue(medicalToggle5 && medicalScore == 5, 1) == 1) {
				medicalScore = 5;
				medicalStar5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				medicalScore = 4;
				medicalStar5.setBackgroundResource(R.drawable.ic_middle_default);
			}
			medicalToggle5 = medicalScore == 5;
			medicalStar1.setBackgroundResource(R.drawable.icon_hx);
			medicalStar2.setBackgroundResource(R.drawable.icon_hx);
			medicalStar3.setBackgroundResource(R.drawable.icon_hx);
			medicalStar4.setBackgroundResource(R.drawable.icon_hx);
			break;

		// 跟进随访
		case R.id.iv1_following:
			// The following stars repeat the same scheme on the following fields.
			if (toggleValue(followingToggle1 && followingScore == 1, 1) == 1) {
				followingStar1.setBackgroundResource(R.drawable.icon_cx);
				followingScore = 1;
			} else {
				followingStar1.setBackgroundResource(R.drawable.ic_middle_default);
				followingScore = 0;
			}
			followingToggle1 = followingScore == 1;
			followingStar2.setBackgroundResource(R.drawable.ic_middle_default);
			followingStar3.setBackgroundResource(R.drawable.ic_middle_default);
			followingStar4.setBackgroundResource(R.drawable.ic_middle_default);
			followingStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv2_following:
			if (toggleValue(followingToggle2 && followingScore == 2, 1) == 1) {
				followingScore = 2;
				followingStar2.setBackgroundResource(R.drawable.icon_cx);
			} else {
				followingScore = 1;
				followingStar2.setBackgroundResource(R.drawable.ic_middle_default);
			}
			followingToggle2 = followingScore == 2;
			followingStar1.setBackgroundResource(R.drawable.icon_cx);
			followingStar3.setBackgroundResource(R.drawable.ic_middle_default);
			followingStar4.setBackgroundResource(R.drawable.ic_middle_default);
			followingStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv3_following:
			if (toggleValue(followingToggle3 && followingScore == 3, 1) == 1) {
				followingScore = 3;
				followingStar3.setBackgroundResource(R.drawable.icon_zx);
				followingStar1.setBackgroundResource(R.drawable.icon_zx);
				followingStar2.setBackgroundResource(R.drawable.icon_zx);
			} else {
				followingScore = 2;
				followingStar3.setBackgroundResource(R.drawable.ic_middle_default);
				followingStar1.setBackgroundResource(R.drawable.icon_cx);
				followingStar2.setBackgroundResource(R.drawable.icon_cx);
			}
			followingToggle3 = followingScore == 3;
			followingStar4.setBackgroundResource(R.drawable.ic_middle_default);
			followingStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv4_following:
			if (toggleValue(followingToggle4 && followingScore == 4, 1) == 1) {
				followingScore = 4;
				followingStar4.setBackgroundResource(R.drawable.icon_hx);
				followingStar1.setBackgroundResource(R.drawable.icon_hx);
				followingStar2.setBackgroundResource(R.drawable.icon_hx);
				followingStar3.setBackgroundResource(R.drawable.icon_hx);
			} else {
				followingScore = 3;
				followingStar4.setBackgroundResource(R.drawable.ic_middle_default);
				followingStar1.setBackgroundResource(R.drawable.icon_zx);
				followingStar2.setBackgroundResource(R.drawable.icon_zx);
				followingStar3.setBackgroundResource(R.drawable.icon_zx);
			}
			followingToggle4 = followingScore == 4;
			followingStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv5_following:
			if (toggleValue(followingToggle5 && followingScore == 5, 1) == 1) {
				followingScore = 5;
				followingStar5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				followingScore = 4;
				followingStar5.setBackgroundResource(R.drawable.ic_middle_default);
			}
			followingToggle5 = followingScore == 5;
			followingStar1.setBackgroundResource(R.drawable.icon_hx);
			followingStar2.setBackgroundResource(R.drawable.icon_hx);
			followingStar3.setBackgroundResource(R.drawable.icon_hx);
			followingStar4.setBackgroundResource(R.drawable.icon_hx);
			break;

		// 候诊时间
		case R.id.iv1_time:
			// The waiting-time stars repeat the same scheme on the time fields.
			if (toggleValue(timeToggle1 && timeScore == 1, 1) == 1) {
				timeStar1.setBackgroundResource(R.drawable.icon_cx);
				timeScore = 1;
			} else {
				timeStar1.setBackgroundResource(R.drawable.ic_middle_default);
				timeScore = 0;
			}
			timeToggle1 = timeScore == 1;
			timeStar2.setBackgroundResource(R.drawable.ic_middle_default);
			timeStar3.setBackgroundResource(R.drawable.ic_middle_default);
			timeStar4.setBackgroundResource(R.drawable.ic_middle_default);
			timeStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv2_time:
			if (toggleValue(timeToggle2 && timeScore == 2, 1) == 1) {
				timeScore = 2;
				timeStar2.setBackgroundResource(R.drawable.icon_cx);
			} else {
				timeScore = 1;
				timeStar2.setBackgroundResource(R.drawable.ic_middle_default);
			}
			timeToggle2 = timeScore == 2;
			timeStar1.setBackgroundResource(R.drawable.icon_cx);
			timeStar3.setBackgroundResource(R.drawable.ic_middle_default);
			timeStar4.setBackgroundResource(R.drawable.ic_middle_default);
			timeStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv3_time:
			if (toggleValue(timeToggle3 && timeScore == 3, 1) == 1) {
				timeScore = 3;
				timeStar3.setBackgroundResource(R.drawable.icon_zx);
				timeStar1.setBackgroundResource(R.drawable.icon_zx);
				timeStar2.setBackgroundResource(R.drawable.icon_zx);
			} else {
				timeScore = 2;
				timeStar3.setBackgroundResource(R.drawable.ic_middle_default);
				timeStar1.setBackgroundResource(R.drawable.icon_cx);
				timeStar2.setBackgroundResource(R.drawable.icon_cx);
			}
			timeToggle3 = timeScore == 3;
			timeStar4.setBackgroundResource(R.drawable.ic_middle_default);
			timeStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv4_time:
			if (toggleValue(timeToggle4 && timeScore == 4, 1) == 1) {
				timeScore = 4;
				timeStar4.setBackgroundResource(R.drawable.icon_hx);
				timeStar1.setBackgroundResource(R.drawable.icon_hx);
				timeStar2.setBackgroundResource(R.drawable.icon_hx);
				timeStar3.setBackgroundResource(R.drawable.icon_hx);
			} else {
				timeScore = 3;
				timeStar4.setBackgroundResource(R.drawable.ic_middle_default);
				timeStar1.setBackgroundResource(R.drawable.icon_zx);
				timeStar2.setBackgroundResource(R.drawable.icon_zx);
				timeStar3.setBackgroundResource(R.drawable.icon_zx);
			}
			timeToggle4 = timeScore == 4;
			timeStar5.setBackgroundResource(R.drawable.ic_middle_default);
			break;
		case R.id.iv5_time:
			if (toggleValue(timeToggle5 && timeScore == 5, 1) == 1) {
				timeScore = 5;
				timeStar5.setBackgroundResource(R.drawable.icon_hx);
			} else {
				timeScore = 4;
				timeStar5.setBackgroundResource(R.drawable.ic_middle_default);
			}
			timeToggle5 = timeScore == 5;
			timeStar1.setBackgroundResource(R.drawable.icon_hx);
			timeStar2.setBackgroundResource(R.drawable.icon_hx);
			timeStar3.setBackgroundResource(R.drawable.icon_hx);
			timeStar4.setBackgroundResource(R.drawable.icon_hx);
			break;

		}

	}
	
    private EvaluationSubmitRequest buildEvaluateRequest() {
        EvaluationSubmitRequest req = new EvaluationSubmitRequest();
        // The target type and article id are fixed values. The order fields come from the last
        // showOrderDetail call.
        req.setTargetType("O");
        req.setArticleId("");
        req.setOrderId(orderId);
        req.setOrderTime(orderTime);

        // Each score goes out as its decimal string, "0" to "5". The setters are fed as written:
        // serveScore to setRateService, followingScore to setRateSkill, medicalScore to
        // setRateWait and timeScore to setRateTrack.
        req.setRateService(String.valueOf(serveScore)); // 服务态度
        req.setRateSkill(String.valueOf(followingScore)); // 跟进随访
        req.setRateWait(String.valueOf(medicalScore)); // 技术水平
        req.setRateTrack(String.valueOf(timeScore)); // 候诊时间

        //诊后等级
        req.setRate(resultLevel);

        // The text is read when the post button is tapped, not cached, and it is sent without
        // trimming.
        req.setContent(commentInput.getText().toString()); // 评论内容

        return req;
    }

	@Override
	public void onCheckedChanged(RadioGroup aview, int resid) {
		// Only these three ids change the level. Any other id leaves resultLevel as it was.
		switch (resid) {
		case R.id.pj_good:
            resultLevel = "1";
			break;
		case R.id.pj_mid:
            resultLevel = "2";
			break;
		case R.id.pj_low:
            resultLevel = "3";
			break;
		}
	}

    // Returns value - 1 when the star is currently selected, otherwise value unchanged
    private int toggleValue(boolean toggled, int value) {
        return toggled ? value - 1 : value;
    }

	@Override
	public void onRatingChanged(RatingBar arg0, float arg1, boolean arg2) {
        // This branch catches the rating event raised by this method's own setRating call, clears
        // the flag and stops, so that programmatic change is not adjusted again.
        if (ratingUpdating) {
            ratingUpdating = false;
            return;
        }
        ratingUpdating = true;

        // The raw rating is rounded up to a whole star and compared with the last level set. A
        // match means the user picked the same star again.
        float starLevel = roundToStar(arg1);
        if (starLevel == lastOverallRating) { //the count of star is not be changed;
                String strFloat = String.valueOf(starLevel);
                char[] rawChars = strFloat.toCharArray(); 
                // On a repeat pick the level is lowered by one, using the first character of its
                // string form. For example, 3.0 becomes "3.0", then '3', then 2, and the bar is
                // set to 2. The stored level follows that value.
                int starLabel = Integer.parseInt(String.valueOf(rawChars[0])) - 1;
                
                arg0.setRating(Float.parseFloat(String.valueOf(starLabel)));
                lastOverallRating = Float.parseFloat(String.valueOf(starLabel));

        } else {
            // A new level is applied as is and remembered for the next comparison.
            arg0.setRating(starLevel);
            lastOverallRating = starLevel;
        }


	}

}
