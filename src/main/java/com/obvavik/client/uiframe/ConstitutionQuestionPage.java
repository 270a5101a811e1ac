/*
 * Runs a one-question-per-screen questionnaire. Questions come from the question_array string
 * resource, and the adapter always reports a single row showing the entry at currentIndex, so
 * paging just changes currentIndex and calls notifyDataSetChanged. Prev and next move the index
 * and refresh the "n/total" label; next refuses to advance until the current item reports
 * getIsAsk, and on the last question the next button is swapped for the commit button. Commit
 * joins every score into a comma string and hands a RecordSubmitRequest with memberId and location
 * to the callback with code 2. setMemberId and setLocation must be called before commit, since
 * both are read there.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.RecordSubmitRequest;
import com.obvavik.client.rsp.obj.JkxQuestionItem;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ListViewForScrollView;

import java.util.ArrayList;

/**
 * 测试问题页面
 */
public class ConstitutionQuestionPage extends BaseFrameView implements View.OnClickListener {
    private QuestionAdapter adapter;
    private ListViewForScrollView questionList;// 测试题的ListView;
    private Button nextButton, prevButton, commitButton;
    private TextView pageNumberView;

    /**
     * Shared with the adapter, which reads it by currentIndex; loadQuestions creates it lazily and
     * appends to it.
     */
    ArrayList<JkxQuestionItem> questions; // 问题列表
    private AreaInfo location; // 位置信息
    /**
     * Zero-based index of the question on screen. The label shows it plus one, and it stays within
     * 0 to questions.size() - 1 because both buttons check the bounds before changing it.
     */
    int currentIndex = 0; // 标示当前是第几页问题
    private String memberId;// 成员id

    public ConstitutionQuestionPage(Context context, PageCallback callback) {
        super(context, callback);
    }

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_health_kind_question, null);
    }

    @Override
    protected void initData() {
        // Order matters: loadQuestions writes the page label and notifies the adapter, and both
        // are created in bindViews.
        setupTitleBar();
        bindViews();
        loadQuestions();

    }

    private void setupTitleBar() {
        Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        backBtn.setVisibility(View.VISIBLE);
        TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
        titleView.setText("中医体质辨别");
        backBtn.setOnClickListener(this);
    }

    private void bindViews() {
        this.questionList = (ListViewForScrollView) view.findViewById(R.id.question_list);
        this.commitButton = (Button) view.findViewById(R.id.bt_commit);
        nextButton = (Button) view.findViewById(R.id.bt_next);
        prevButton = (Button) view.findViewById(R.id.bt_pre);
        pageNumberView = (TextView) view.findViewById(R.id.tv_page_number);
        adapter = new QuestionAdapter();
        questionList.setAdapter(adapter);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void loadQuestions() {
        // One item per string, in resource order. The list is reused, so a second call appends
        // another full copy instead of replacing it.
        String questionStrs[] = context.getResources().getStringArray(R.array.question_array);
        if (questions == null) {
            questions = new ArrayList<JkxQuestionItem>();
        }
        for (int i = 0; i < questionStrs.length; i++) {
            JkxQuestionItem item = new JkxQuestionItem();
            item.setQuestion(questionStrs[i]);
            questions.add(item);
        }
        // E.g. index 0 of 5 questions shows "1/5".
        pageNumberView.setText((currentIndex + 1) + "/" + questions.size());
        adapter.notifyDataSetChanged();
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setLocation(AreaInfo location) {
        this.location = location;
    }

    /**
     * Shows only the current question: position is ignored everywhere and the count is fixed at 1,
     * so the ListView rebuilds that single row on each notifyDataSetChanged.
     */
    class QuestionAdapter extends BaseAdapter {
        final ConstitutionQuestionPage owner = ConstitutionQuestionPage.this;

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            if (questions == null) {
                return null;
            }
            return questions.get(currentIndex);
        }

        @Override
        public long getItemId(int position) {
            return currentIndex;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row is inflated on every call and convertView is ignored, so the holder is
            // never reused and each refresh starts from fresh, unchecked buttons.
            View v = LayoutInflater.from(context).inflate(R.layout.jkx_sign_health_kind_question_item, null);
            QuestionViewHolder holder = new QuestionViewHolder();
            holder.questionText = (TextView) v.findViewById(R.id.tv_question);
            holder.optionGroup = (RadioGroup) v.findViewById(R.id.rg_group);
            holder.option1Button = (RadioButton) v.findViewById(R.id.rg_button1);
            holder.option2Button = (RadioButton) v.findViewById(R.id.rg_button2);
            holder.option3Button = (RadioButton) v.findViewById(R.id.rg_button3);
            holder.option4Button = (RadioButton) v.findViewById(R.id.rg_button4);
            holder.option5Button = (RadioButton) v.findViewById(R.id.rg_button5);
            v.setTag(holder);
            // The argument makes no difference, because getItem always returns
            // questions.get(currentIndex).
            JkxQuestionItem item = (JkxQuestionItem) getItem(currentIndex);
            holder.questionText.setText(item.getQuestion());
            holder.option1Button.setChecked(false);
            holder.option2Button.setChecked(false);
            holder.option3Button.setChecked(false);
            holder.option4Button.setChecked(false);
            holder.option5Button.setChecked(false);
            if (item != null) {
                // getScore must be a decimal integer string or parseInt throws. A score of 1 to 5
                // checks the matching button, e.g. "3" checks rg_button3, and any other number
                // leaves all five unchecked.
                switch (Integer.parseInt(item.getScore())) {
                    case 1:
                        holder.option1Button.setChecked(true);
                        break;
                    case 2:
                        holder.option2Button.setChecked(true);
                        break;
                    case 3:
                        holder.option3Button.setChecked(true);
                        break;
                    case 4:
                        holder.option4Button.setChecked(true);
                        break;
                    case 5:
                        holder.option5Button.setChecked(true);
                        break;
                    default:
                        holder.option1Button.setChecked(false);
                        holder.option2Button.setChecked(false);
                        holder.option3Button.setChecked(false);
                        holder.option4Button.setChecked(false);
                        holder.option5Button.setChecked(false);

                }
            }
            // Attached only after the checks above, so restoring the saved choice on this freshly
            // inflated group does not reach the listener.
            holder.optionGroup.setOnCheckedChangeListener(new ScoreCheckListener(this));
            return v;
        }

        class QuestionViewHolder {
            TextView questionText;
            RadioGroup optionGroup;
            RadioButton option1Button;
            RadioButton option2Button;
            RadioButton option3Button;
            RadioButton option4Button;
            RadioButton option5Button;
        }

    }

    /**
     * 绑定左上角按钮触发的handler
     *
     * @param handler
     */
    public void bindTitleHandler(Handler handler) {
        View backBtn = view.findViewById(R.id.jkx_title_left_btn);
        ViewUtils.bindHandler(backBtn, handler);
    }

    /**
     * 绑定点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                // Code 1 means back and carries no data.
                callback.onPageResult(1, null);
                break;

            case R.id.bt_commit:// 提交问题
                RecordSubmitRequest record = new RecordSubmitRequest();
                // Only the last question's getIsAsk is checked here, which relies on next having
                // refused to advance past any unanswered one.
                if (!questions.get(questions.size() - 1).getIsAsk()) {
                    ToastUtil.show(context,"您最后一道题未回答！", 0);
                } else {
                    // Scores follow question order, e.g. "3,1,5" for three answers.
                    String scoreStr = joinScores(questions, ",");
                    record.setMemberId(memberId);
                    record.setScores(scoreStr);
                    // Coordinates go out as Double.toString text, and location must be non-null at
                    // this point.
                    record.setLONGITUDE(Double.toString(location.getLongitude()));
                    record.setLATITUDE(Double.toString(location.getLatitude()));

                    callback.onPageResult(2, record);
                }

                break;
            case R.id.bt_pre: // 上一页
                // Stepping back always leaves the last page, so commit is hidden and next is shown
                // again.
                commitButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.VISIBLE);
                // 如果不是第一页则减1
                if (currentIndex > 0) {
                    currentIndex--;
                } else if (currentIndex == 0) {
                    ToastUtil.show(context,"已经是第一页！", 0);
                }
                // Refreshed even on the first page, where the index did not change.
                pageNumberView.setText((currentIndex + 1) + "/" + questions.size());
                // 加载问题
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_next: // 下一页
                // An unanswered question blocks moving forward, and this is checked before the
                // last-page test.
                if (!questions.get(currentIndex).getIsAsk()) {
                    ToastUtil.show(context,"您未答题!", 0);
                } else if (currentIndex == questions.size() - 1) {
                    ToastUtil.show(context,"已经是最后一页！", 0);
                } else {
                    // 如果不是最后一页则加1
                    if (currentIndex < questions.size() - 1) {
                        currentIndex++;
                    }
                    // E.g. with 5 questions, moving from index 3 to 4 reaches the last page, so
                    // next is hidden, commit is shown and the label reads "5/5".
                    if (currentIndex == questions.size() - 1) {// 隐藏下一页，显示提交
                        commitButton.setVisibility(View.VISIBLE);
                        nextButton.setVisibility(View.GONE);
                    }
                    pageNumberView.setText((currentIndex + 1) + "/" + questions.size());
                    // 加载问题
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends each score followed by split, then cuts one trailing character: scores 3, 1, 5 with
     * "," give "3,1,5," and then "3,1,5".
     */
    public String joinScores(ArrayList<JkxQuestionItem> array, String split) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            builder.append(array.get(i).getScore()).append(split);
        }
        // Trimming one character matches a one-character separator. An empty list gives an empty
        // builder, and substring(0, -1) throws.
        return builder.toString().substring(0, builder.toString().length() - 1);
    }

    /**
     * Bundles the member id with item 1 and status "new", the pair
     * ConstitutionStartPage.updateButtons turns into the view-this-result button. The bundle is
     * stored in the global AppState.extras and also passed with code 3.
     */
    public void startFirstTest() {
        Bundle bundle = new Bundle();
        bundle.putString("MEMBER_ID", memberId);
        bundle.putInt("item", 1);
        bundle.putString("status", "new");
        AppState.extras = bundle;
        callback.onPageResult(3, bundle);
    }

}
