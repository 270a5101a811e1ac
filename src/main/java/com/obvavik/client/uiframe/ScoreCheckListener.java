/*
 * Records an answer for the current constitution question: each of five radio buttons sets the
 * score "1" to "5" on the question at the owner's currentIndex and marks it as asked.
 */
package com.obvavik.client.uiframe;

import android.widget.RadioGroup;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxQuestionItem;

class ScoreCheckListener
  implements RadioGroup.OnCheckedChangeListener
{
  final ConstitutionQuestionPage.QuestionAdapter adapter;

  ScoreCheckListener(ConstitutionQuestionPage.QuestionAdapter paramQuestionAdapter)
  {
    this.adapter = paramQuestionAdapter;
  }

  @Override
  public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
  {
    // currentIndex must be a valid index into questions. Unknown ids return through default,
    // leaving the question untouched.
    switch (paramInt)
    {
    default:
      return;
    case R.id.rg_button1:
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setScore("1");
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setIsAsk(true);
      return;
    case R.id.rg_button2:
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setScore("2");
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setIsAsk(true);
      return;
    case R.id.rg_button3:
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setScore("3");
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setIsAsk(true);
      return;
    case R.id.rg_button4:
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setScore("4");
      ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setIsAsk(true);
      return;
    // The fifth button has no statements of its own, so it falls out of the switch to the
    // assignments below, which only this case reaches.
    case R.id.rg_button5:
    }
    ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setScore("5");
    ((JkxQuestionItem)this.adapter.owner.questions.get(this.adapter.owner.currentIndex)).setIsAsk(true);
  }
}
