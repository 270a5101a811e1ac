/*
 * Shows a recorded fetal-heart check and replays it. showDetectResult parses the response's
 * comma-separated heart rates and movement marks, then initChart fills the chart and views, builds
 * the AudioPlayer for the response's MP3 and starts a 500 ms Timer. Each tick runs HeartPlayTask,
 * which posts to beatHandler while playing; BeatTickHandler then shows heartRates[playIndex],
 * scrolls the chart and increments playIndex, so these classes share playing, playIndex and
 * heartRates with the page. The play button toggles the audio and the playing flag,
 * onPlaybackFinished sets restartPending so the next play starts at index 0, and stopPlayback
 * releases the audio and cancels the timer.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.ADVICESRes;
import com.obvavik.client.rsp.obj.FetalMovementInfo;
import com.obvavik.client.rsp.obj.JkxQueryBrChildResponse;
import com.obvavik.client.rsp.obj.JkxQueryHeartDetectResponse;
import com.obvavik.client.tool.AudioPlayer;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.daltalix.chart.ADFetalHeartPlayChart;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 胎监报告界面
 */
public class FetalHeartCheckPage extends BaseFrameView implements View.OnClickListener, AudioPlayer.PlaybackListener {
    /**
     * Scheduled only in initChart. A TimerTask cannot be scheduled twice, so a second initChart
     * call throws IllegalStateException, as does a call after stopPlayback has cancelled the
     * timer.
     */
    TimerTask heartTask;
    ArrayList<Integer> heartRates;//胎心率波形数据点
    ArrayList<com.daltalix.chart.model.MovementPoint> movementPoints;//胎动波形数据点
    private ArrayList<Integer> tocoLevels;//宫缩波形数据点
    private Timer timer;

    /**
     * Bound to the looper of the thread that constructs the page, so BeatTickHandler touches the
     * views there rather than on the Timer's own thread.
     */
    Handler beatHandler;

    ADFetalHeartPlayChart playChart;
    private TextView durationView, currentTimeView, totalTimeView, recordTimeView;
    TextView heartRateView;
    private TextView movementCountView;
    private ImageView playButton;
    private SeekBar seekBar;
    private JkxQueryHeartDetectResponse detectResponse;
    private LinearLayout doctorAdviceLayout;
    private TextView doctorNameView;
    private TextView doctorAdviceView;
    private Button evaluateButton;
    AudioPlayer audioPlayer;

    public FetalHeartCheckPage(Context context, PageCallback callback) {
        super(context, callback);
        timer = new Timer();
        playing = false;
        restartPending = false;
        // Playback first starts at index 1, while a replay after completion starts at 0 (see the
        // play case in onClick).
        playIndex = 1;
        heartTask = new HeartPlayTask(this);
        beatHandler = new BeatTickHandler(this);
    }

    /* 页面是否播放中 */
    boolean playing;
    /* 是否重新播放的标志 */
    private boolean restartPending;
    /* 当前播放到第几个点 */
    int playIndex;

    @Override
    protected void initViews() {
        view = LayoutInflater.from(context).inflate(R.layout.jkx_heart_custody_play_view, null);
    }

    public void bindTitleHandler(Handler clickHandler) {
        View mTitle = view.findViewById(R.id.jkx_title_center);
        ViewUtils.bindHandler(mTitle, clickHandler);
    }

    @Override
    protected void initData() {
        initTitleBar();
    }

    /**
     * 初始化titlebar
     */
    public void initTitleBar() {
        Button mLeftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
        mLeftBtn.setVisibility(View.VISIBLE);
        mLeftBtn.setOnClickListener(this);
        TextView mTitle = (TextView) view.findViewById(R.id.jkx_title_center);
        mTitle.setText("胎心检查");
        TextView mRightBtn = (TextView) view.findViewById(R.id.jkx_title_rights);
        mRightBtn.setText("发给医生");
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setOnClickListener(this);
    }

    /**
     * 设置检测结果数据
     */
    public void showDetectResult(JkxQueryHeartDetectResponse jkxQueryHeartDetectResponse) {
        // A null response is ignored, and nothing is parsed or drawn.
        if (jkxQueryHeartDetectResponse != null) {
            this.detectResponse = jkxQueryHeartDetectResponse;
            // The lists are created lazily and cleared each time, so a repeated call replaces the
            // old data instead of appending to it.
            if (heartRates == null) {
                heartRates = new ArrayList<Integer>();
            }
            heartRates.clear();
            // Each part must be a plain integer. E.g. "120,132,128" gives three points, while any
            // blank or non-numeric part makes Integer.parseInt throw NumberFormatException; an
            // empty string adds no points.
            if (!"".equals(detectResponse.getMONITORING_STR())) {
                String rawRateStr = detectResponse.getMONITORING_STR();
                String[] dataString = rawRateStr.split(",");
                for (int index = 0; index < dataString.length; index++) {
                    int rate = Integer.parseInt(dataString[index]);
                    heartRates.add(rate);
                }
            }

            // No contraction values are parsed here, so the list stays empty, and initChart hides
            // the contraction line.
            if (tocoLevels == null) {
                tocoLevels = new ArrayList<>();
            }
            tocoLevels.clear();
            if (movementPoints == null) {
                movementPoints = new ArrayList<>();
            }
            movementPoints.clear();
            // Each comma-separated part becomes one FetalMovementInfo marker, drawn later by
            // initChart.
            if (!"".equals(detectResponse.getFETALMOVEMENT_NUM())) {
                String fetalMovePoint = detectResponse.getFETALMOVEMENT_NUM();
                String[] dataString = fetalMovePoint.split(",");
                for (int index = 0; index < dataString.length; index++) {
                    com.daltalix.chart.model.MovementPoint info = new FetalMovementInfo(dataString[index]);
                    movementPoints.add(info);
                }
            }
            initChart();
        }
    }

    /**
     * 绘制波形图
     */
    public void initChart() {
        // Needs showDetectResult to have set detectResponse and filled the lists first.
        playChart = (ADFetalHeartPlayChart) view.findViewById(R.id.adPlayChart);
        playChart.setData(heartRates, tocoLevels);
        doctorAdviceLayout = (LinearLayout) view.findViewById(R.id.layout_doctor_advice);
        doctorNameView = (TextView) view.findViewById(R.id.tv_doctor_name);
        doctorAdviceView = (TextView) view.findViewById(R.id.tv_doctor_advice);
        evaluateButton = (Button) view.findViewById(R.id.bt_evaluation);
        evaluateButton.setOnClickListener(this);
        // Only the first advice entry is shown, and its E_STATUS decides whether the evaluate
        // button stays clickable.
        if (detectResponse.getADVICES() != null && detectResponse.getADVICES().size() > 0) {
            doctorAdviceLayout.setVisibility(View.VISIBLE);
            doctorNameView.setText(((ADVICESRes) detectResponse.getADVICES().get(0)).getD_NAME());
            doctorAdviceView.setText(((ADVICESRes) detectResponse.getADVICES().get(0)).getADVICE());
            //已评价
            if ("1".equals(((ADVICESRes) detectResponse.getADVICES().get(0)).getE_STATUS())) {
                evaluateButton.setText("已评价");
                evaluateButton.setBackgroundResource(R.drawable.bg_shap_button_5);
                evaluateButton.setFocusable(false);
                evaluateButton.setClickable(false);
            }
        } else {
            doctorAdviceLayout.setVisibility(View.GONE);
        }
        durationView = (TextView) view.findViewById(R.id.time_long);
        heartRateView = (TextView) view.findViewById(R.id.taixinlv);
        // Shows 0BPM until the first playback tick replaces it.
        heartRateView.setText("0BPM");
        movementCountView = (TextView) view.findViewById(R.id.taidong);
        recordTimeView = (TextView) view.findViewById(R.id.luzhi_time);
        recordTimeView.setText(detectResponse.getMONITORING_TIME());
        playButton = (ImageView) view.findViewById(R.id.play);
        currentTimeView = (TextView) view.findViewById(R.id.current_play_time);
        totalTimeView = (TextView) view.findViewById(R.id.sum_play_time);
        seekBar = (SeekBar) view.findViewById(R.id.seekbar);
        // Seeking is done by PlaySeekListener directly on the AudioPlayer's MediaPlayer.
        PlaySeekListener seeker = new PlaySeekListener();
        seekBar.setOnSeekBarChangeListener(seeker);
        Uri dataSrc = Uri.parse(detectResponse.getMP3());
        // The AudioPlayer receives the seek bar, play button and time labels along with the MP3
        // Uri. This page only learns of the end of playback through onPlaybackFinished.
        audioPlayer = new AudioPlayer(context, seekBar, playButton, currentTimeView, totalTimeView, dataSrc);
        audioPlayer.setPlaybackListener(this);
        durationView.setText(detectResponse.getMONITORING_DURATION());
        playButton.setOnClickListener(this);
        int movementCount = 0;
        // Splitting "" on "," yields one empty part, hence the check that follows. E.g. "a,b,c"
        // counts 3 and "" counts 0.
        int fetalMoveNum = detectResponse.getFETALMOVEMENT_NUM().split(",").length;
        if (!"".equals(detectResponse.getFETALMOVEMENT_NUM())) {
            movementCount = fetalMoveNum;
        }
        movementCountView.setText(movementCount + "次");
        /** 设置胎动 */
        playChart.getChartLineView().setMovementPoints(movementPoints);
        playChart.getChartLineView().setTocoVisible(false);
        playChart.setScrollListener(new ChartNoOpListener(this));
        // Ticks begin at once and repeat every 500 ms until stopPlayback. HeartPlayTask decides
        // whether a given tick does anything.
        timer.schedule(heartTask, 0, 500);
        HorizontalScrollView scrollLayout = playChart.getScrollView();
        // Opens the chart scrolled 100 px to the right; the first playback tick replaces this
        // offset.
        scrollLayout.scrollTo(100, scrollLayout.getScrollY());
        playChart.getChartLineView();
    }

    @Override
    public void onClick(View v) {
        // Result codes passed to the callback are 1 for the left title button, 4 with the record
        // to send, and 5 with the advice ids for evaluation.
        switch (v.getId()) {
            case R.id.jkx_title_left_btn:
                callback.onPageResult(1, null);
                break;
            case R.id.jkx_title_rights:
                if (detectResponse == null) {
                    break;
                }
                // Only when SEND_STATUS is not "1" is the whole response passed on under
                // "heart_detect_detail"; otherwise a toast is shown.
                if ("1".equals(detectResponse.getSEND_STATUS())) {
                    ToastUtil.show(context, "该记录已发送", Toast.LENGTH_SHORT);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("heart_detect_detail", detectResponse);
                    callback.onPageResult(4, bundle);
                }
                break;
            case R.id.play:
                // Pausing leaves playIndex unchanged, so the next play continues from the same
                // point.
                if (audioPlayer.isPlaying()) {
                    playing = false;
                    audioPlayer.pause();
                    playButton.setBackgroundResource(R.drawable.icon_txjh_stop_blue);
                } else {
                    playing = true;
                    // After playback has finished, restartPending makes this play start from index
                    // 0. It is then cleared so that later pauses resume normally.
                    if (restartPending) {
                        playIndex = 0;
                        restartPending = false;
                    }
                    audioPlayer.play();
                    playButton.setBackgroundResource(R.drawable.icon_txjh_stop_blues);
                }
                break;
            case R.id.bt_evaluation:
                Bundle bundle = new Bundle();
                // Reads the first advice entry, so ADVICES must be non-empty whenever this button
                // is clicked.
                bundle.putString("RECORD_ID", ((ADVICESRes) detectResponse.getADVICES().get(0)).getID());
                bundle.putString("RECORD_TYPE", "7");
                bundle.putString("DOCTOR_ID", ((ADVICESRes) detectResponse.getADVICES().get(0)).getD_ID());
                callback.onPageResult(5, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Only a null response shows a toast; any other response is ignored.
     */
    public void onChildResponse(JkxQueryBrChildResponse response) {
        if (response == null)
            ToastUtil.show(context, "敬请期待..", Toast.LENGTH_SHORT);
    }

    /**
     * Turns seek bar progress into a MediaPlayer position, seeking once when the touch is released
     * rather than on every change.
     */
    class PlaySeekListener implements SeekBar.OnSeekBarChangeListener {
        int seekTarget;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // E.g. a duration of 200000 ms, progress 25 and max 100 give 50000 ms. This runs on
            // every change, including changes not made by the user.
            seekTarget = audioPlayer.mediaPlayer.getDuration() * progress / seekBar.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            audioPlayer.mediaPlayer.seekTo(seekTarget);
        }
    }

    /**
     * Needs initChart to have run, since audioPlayer is created there; after this call the timer
     * cannot schedule again.
     */
    public void stopPlayback() {
        audioPlayer.release();
        timer.cancel();
    }

    @Override
    public void onPlaybackFinished() {
        // Only sets the flag; playIndex is reset at the next press of play.
        restartPending = true;
    }
}
