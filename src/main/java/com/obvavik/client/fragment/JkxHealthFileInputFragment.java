/*
 * Runs a health-file entry form. Photos are picked through the static PhotoSelection, hospital,
 * section and position arrive through AppState.params, and the form is submitted as an image
 * upload. onStart loads a photo result the activity holds, and onHiddenChanged reloads the picked
 * pictures and any place chosen elsewhere. On submit the images are written to cache first. If
 * none are picked, the user sees a toast and nothing is sent. Otherwise uploadImages goes out with
 * the form request, and replies come back to HealthFileInputHandler as a fixed success text or as
 * the error string.
 */
package com.obvavik.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.activity.JkxContentActivity;
import com.obvavik.client.net.BaseRequest;
import com.obvavik.client.net.NetManager2;
import com.obvavik.client.net.RequestBody;
import com.obvavik.client.request.obj.HealthFileEntryRequest;
import com.obvavik.client.rsp.obj.JkxResponseBase;
import com.obvavik.client.tool.ImageUploadUtil;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.uiframe.HealthFileInputView;
import com.obvavik.client.uiframe.PageCallback;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class JkxHealthFileInputFragment extends FragmentParent {

	/**事件码*/
	public static final int MSG_BACK = 2;
	public static final int MSG_QUERY = 3;
	public static final int MSG_OPEN_PICKER = 4;
	public static final int MSG_OPEN_CAMERA = 5;
	public static final int MSG_OPEN_POSITION = 6;			//位置定位
	public static final int MSG_SUBMIT = 7;					//提交
	
	/**
	 * Set from AppState's "Position" value in onHiddenChanged and sent back to the position page
	 * on MSG_OPEN_POSITION; it stays null until a selection has been returned.
	 */
	private String selectedPosition;
	
	/**Handler返回码*/
	private final int errorCode = 1;
	/**
	 * These values are the reverse of the Dzbl fragment's: here errorCode is 1 and successCode is
	 * 2.
	 */
	private final int successCode = 2;
	
	Handler handler;
	
	public JkxHealthFileInputFragment() {
		super();
		handler = new HealthFileInputHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//键盘弹出时平移窗口
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The soft-input mode applies to the whole activity window, not only to this page.
		pageView = ((JkxApp)getActivity().getApplication()).getUiController()
				.createView(102, getActivity(), new FileInputActions());
		return pageView.getView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs every time the fragment starts, so the result is cleared after use; without
		// this the same photo would be added again on the next start.
		Intent resultData= ((JkxContentActivity)getActivity()).getResultIntent();
		if(resultData!=null){
			((HealthFileInputView)pageView).onPhotoTaken(resultData);
			// 还原resultData，避免重复读
			((JkxContentActivity)getActivity()).resultIntent=null;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// This runs on both hide and show, so both checks below run in either case.
		super.onHiddenChanged(hidden);
		//根据从相册返回的容器来添加ImageView
		if(PhotoSelection.selectedImages.size()>0){
			((HealthFileInputView)pageView).loadPictures();
		}
		if(AppState.params != null){
			// The keys are case-sensitive and must match the map the sender stored; clearing
			// AppState.params afterwards makes the values a one-time handoff.
			String hosp = (String) AppState.params.get("HosPital");
			String dept = (String) AppState.params.get("Section");
			selectedPosition = (String)AppState.params.get("Position");
			AppState.params = null;
			((HealthFileInputView)pageView).setHospitalAndSection(hosp, dept);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		//将静态变量内的信息清空
		PhotoSelection.selectedImages.clear();
		PhotoSelection.loadedCount = 0;
	}

	/**
	 * 创建IMAGES参数，没有图片时返回null
	 * @return
	 */
	private RequestBody buildImageParams(){
		// Each selected image is read, saved as "ImageName"+i, and sent as IMG(i+1). For example,
		// two photos give IMG1 = cachePath+"ImageName0.png" and IMG2 = cachePath+"ImageName1.png".
		// Returns null when nothing is selected.
		RequestBody body = new RequestBody();
		ArrayList array =new ArrayList();
		if(PhotoSelection.selectedImages.size()>0){
			for(int i=0;i<PhotoSelection.selectedImages.size();i++){
				// Each image is read again from its source path and written to the cache under a
				// new name, so a picked file is never uploaded from its own location.
				byte[] readImageBytes = ImageUploadUtil.readImageBytes(PhotoSelection.selectedImages.get(i).getPath());
				String name = "ImageName"+i;
				ImageUploadUtil.saveImage(readImageBytes, name);
				array.add(new BasicNameValuePair("IMG"+(i+1), ImageUploadUtil.cachePath+name+".png"));
			}
			body.setParams(array);
			return body;
		}else{
			return null;
		}
		
	}

	@Override
	protected void onResponse(int what, JkxResponseBase res) {
		Message msg = Message.obtain(handler);
		msg.what = successCode;
		// The reply object is ignored; the handler always gets the same fixed upload-success text.
		msg.obj = "上传成功";
		msg.sendToTarget();
		
	}

	@Override
	protected void onError(int what, String err) {
		Message msg = Message.obtain(handler);
		msg.what = errorCode;
		msg.obj = err;
		msg.sendToTarget();
	}
	
	@Override
	protected void onRequestState(int newState) {

	}
	
	@Override
	protected void onResult(int requestCode, Object result) {
	
	}
	
	//事件操作
	class FileInputActions implements PageCallback {

		@Override
		public void onPageResult(int opId, Object params) {
			Bundle bundle = null;
			switch (opId) {
			// Back here launches action 3 instead of popping the stack, while MSG_QUERY is the
			// case that calls backOrFinish.
			case MSG_BACK:
				((JkxContentActivity)getActivity()).launchAction(3, null);
				break;
			case MSG_QUERY:
				((JkxContentActivity)getActivity()).backOrFinish();
				break;
			case MSG_OPEN_PICKER://打开图片查看
				bundle = (Bundle)params;
				((JkxContentActivity)getActivity()).showFragment(104, bundle);
				break;
			case MSG_OPEN_CAMERA://打开相册
				((JkxContentActivity)getActivity()).showFragment(103, null);
				break;
			case MSG_OPEN_POSITION:
				bundle = new Bundle();
				bundle.putString("Position", selectedPosition);
				((JkxContentActivity)getActivity()).showFragment(32, bundle);
				break;
			case MSG_SUBMIT:
				// The image parameters are built before the empty check, so cache files are
				// written even when the request is then not sent.
				RequestBody image = buildImageParams();
				if(image==null){
					ToastUtil.show(getActivity(), "请上传图片", 0);
					return;
				}
				// params must be a HealthFileEntryRequest or null.
				HealthFileEntryRequest healthFileRequest = (HealthFileEntryRequest)params;
				BaseRequest req = NetManager2.getInstance(getActivity()).uploadImages(getNetCallback(), healthFileRequest,image);
				sendRequest(req, false);
				break;
			default:
				break;
			}
		}
	}
	
}
