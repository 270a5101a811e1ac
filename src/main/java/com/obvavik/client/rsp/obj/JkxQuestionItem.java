/*
 * Holds a question, its score text and whether it has been asked, which starts as false.
 */
package com.obvavik.client.rsp.obj;

public class JkxQuestionItem {

	private String question;
	private String Score;
	private Boolean isAsk = false;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	/**
	 * A missing score becomes "0" and is stored, so every later read returns "0" until setScore
	 * changes it.
	 */
	public String getScore() {
		if (Score == null) {
			this.Score = "0";
		}
		return Score;
	}

	public void setScore(String score) {
		Score = score;
	}

	public Boolean getIsAsk() {
		return isAsk;
	}

	public void setIsAsk(Boolean isAsk) {
		this.isAsk = isAsk;
	}
}
