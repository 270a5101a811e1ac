/*
 * Routes results for the HY page view by message code: 1 toasts text, 175 and 366 both open the
 * period popup with a period reply, 180 shows or hides recommendations, and 365 shows the HY
 * detail. The loading indicator is dismissed first.
 */
package com.obvavik.client.fragment;

import android.os.Message;
import android.widget.Toast;

import com.obvavik.client.rsp.obj.JkxHYListResponseList;
import com.obvavik.client.rsp.obj.JkxHYPeriodResponse;
import com.obvavik.client.rsp.obj.JkxVaccinationHYResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.uiframe.VaccinationHYPage;

class VaccinationHYCallback implements WeakHandlers.Callback {
	final JkxVaccinationHYFragment fragment;

	VaccinationHYCallback(JkxVaccinationHYFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		ViewUtils.dismissLoading();
		switch (msg.what) {
		case 1:
			ToastUtil.show(fragment.getActivity(),
					(String) msg.obj, Toast.LENGTH_SHORT);
			break;
		case 175: {
			JkxHYPeriodResponse periodresponse = (JkxHYPeriodResponse) msg.obj;
			if (periodresponse != null) {
				((VaccinationHYPage) fragment.pageView)
						.showPeriodPopup(periodresponse);
			}
			break;
		}
		case 180: {
			JkxHYListResponseList response = (JkxHYListResponseList) msg.obj;
			if (response != null) {
				((VaccinationHYPage) fragment.pageView).showRecommends(response
						.getPAGE());
				// Returns instead of breaking, so the hide call below runs only for a null 180
				// reply; a non-null list is shown and the recommendations stay visible.
				return;
			}
			((VaccinationHYPage) fragment.pageView).hideRecommends();
			break;
		}
		case 365: {
			JkxVaccinationHYResponse response = (JkxVaccinationHYResponse) msg.obj;
			if (response != null)
				((VaccinationHYPage) fragment.pageView).showHyDetail(response);
			break;
		}
		case 366: {
			// Same handling as 175; only the message code differs.
			JkxHYPeriodResponse reloadadapterresponse = (JkxHYPeriodResponse) msg.obj;
			if (reloadadapterresponse != null) {
				((VaccinationHYPage) fragment.pageView).showPeriodPopup(reloadadapterresponse);
			}
			break;
		}
		}
	}
}
