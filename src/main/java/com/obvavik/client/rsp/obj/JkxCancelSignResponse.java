package com.obvavik.client.rsp.obj;

/**
 * Unlike most responses here, this class does not extend JkxResponseBase. RESULT is a code string
 * whose values are listed on its getter.
 */
public class JkxCancelSignResponse {
	
	private String RESULT;

	/**
	 * 退签结果集
	 * @return RESULT
	 * ///退签结果集 0:不能办理退签，即此人不是已签或已注册的人群
	///       1:返回成功
	///       2:错误，原因是有档案数据存在
	///       3:SFCODE为空
	///       4:分包的任务非待审核状态
	///       5:掌上门诊账号被禁用 api中已经判断，此情况暂不考虑 
	///       6:退签约失败
	///       7:健康邦出错
	///       8:日常服务已开通
	 */
	public String getRESULT() {
		return RESULT;
	}

	public void setRESULT(String value) {
		this.RESULT = value;
	}

}
