/*
 * Collects a health-file entry: subject, description, date, hospital, section and photo thumbnails
 * in a grid. initData finds the views, wires clicks, shows today's date and builds the photo popup
 * and grid. The grid reads the shared PhotoSelection.selectedImages list, showing thumbnails plus
 * an add tile. Before the camera opens, CameraClickListener calls saveDraft so the text survives
 * in SharedPreferences. onPhotoTaken then adds the bitmap, reloads the grid and calls
 * restoreDraft.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.HealthFileEntryRequest;
import com.obvavik.client.tool.AppConfig;
import com.obvavik.client.tool.LocalImage;
import com.obvavik.client.tool.PhotoSelection;
import com.obvavik.client.tool.ResourceUtil;
import com.obvavik.client.tool.ToastUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Form for a health-file entry with up to three photos. Submit hands a HealthFileEntryRequest to the
 * callback with code 7, and back sends code 3.
 */
public class HealthFileInputView extends BaseFrameView implements
        View.OnClickListener
{

    private Button backButton;
    private Button submitButton;
    private EditText contentInput;
    private EditText titleInput;
    private EditText hospitalInput;
    private TextView sectionInput;
    /**
     * Shows the date as yyyy-MM-dd text, which buildRequest sends unchanged.
     */
    TextView dateView;
    private String subject;
    /**
     * Package visible so the popup listener classes can dismiss the window and clear the layout's
     * animation.
     */
    PopupWindow popupWindow;
    LinearLayout popupLayout;
    private GridView imageGrid;
    /**
     * Seed the DatePickerDialog; pickerMonth is Calendar's zero-based month, and in this class
     * only initDate assigns these fields.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    ImageGridAdapter imageAdapter;
    /**
     * Names the SharedPreferences file used by saveImageList and loadImageList, separate from the
     * "UploadCotent" draft file.
     */
    private String imageCacheName = "Image_upload";
    private ImageView photoIcon1;
    private ImageView photoIcon2;

    public HealthFileInputView(Context context, PageCallback pageCallback)
    {
        super(context, pageCallback);
    }

    @Override
    protected void initViews()
    {
        view = LayoutInflater.from(context).inflate(
                R.layout.jkx_health_file_input, null);
    }

    @Override
    protected void initData()
    {
        contentInput = view.findViewById(
                R.id.ET_content);
        titleInput = view.findViewById(
                R.id.ET_name);
        dateView = view.findViewById(
                R.id.TV_inputDate);
        // Hospital and section fields also route clicks to onClick, which reports code 6 for
        // either of them.
        dateView.setOnClickListener(this);
        hospitalInput = view.findViewById(
                R.id.ET_HospitalName);
        hospitalInput.setOnClickListener(this);
        sectionInput = view.findViewById(
                R.id.ET_Section);
        sectionInput.setOnClickListener(this);
        // initDate writes to dateView, so it must follow the findViewById above.
        initButtons();
        initDate();
        // This is a global setting: every reader of AppConfig.maxSelectCount, including
        // PhotoToggleListener's count check, sees 6 once this page has initialised.
        AppConfig.maxSelectCount = 6;
        initPopup();
        ResourceUtil.init(context);
    }

    private void initPopup()
    {
        // Full width, content height. A background drawable is set along with focusable and
        // outside-touchable, so touches outside the popup can dismiss it.
        popupWindow = new PopupWindow(context);
        View popupView = LayoutInflater.from(context).inflate(
                R.layout.item_popupwindows, null);
        popupLayout = popupView
                .findViewById(R.id.ll_popup);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);

        RelativeLayout parentRelativeLayout = popupView
                .findViewById(R.id.parent);
        Button camera = popupView
                .findViewById(
                        R.id.item_popupwindows_camera);
        Button photo = popupView
                .findViewById(
                        R.id.item_popupwindows_Photo);
        Button cancel = popupView
                .findViewById(
                        R.id.item_popupwindows_cancel);
        // Tapping the popup's parent area closes it like cancel; camera and album each have their
        // own listener.
        parentRelativeLayout.setOnClickListener(new DismissPopupListener(this));
        camera.setOnClickListener(new CameraClickListener(this));
        photo.setOnClickListener(new AlbumClickListener(this));
        cancel.setOnClickListener(new DismissClickListener(this));

        imageGrid = view
                .findViewById(R.id.noScrollgridview);
        // A transparent selector hides the grid's pressed highlight.
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        imageAdapter = new ImageGridAdapter(context);
        imageGrid.setAdapter(imageAdapter);
        // Populates the grid once during setup; taps on grid items go to PopupItemClickListener.
        loadPictures();

        imageGrid.setOnItemClickListener(new PopupItemClickListener(this));
    }

    /**
     * Each call starts a new background thread running CountRunnable with a RefreshHandler bound
     * to this page.
     */
    public void loadPictures()
    {
        RefreshHandler refreshHandler = new RefreshHandler(this);
        Thread thread = new Thread(new CountRunnable(this, refreshHandler));
        thread.start();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    private void initButtons()
    {
        backButton = view.findViewById(
                R.id.file_input_title_left_btn);
        backButton.setOnClickListener(this);

        submitButton = view.findViewById(
                R.id.file_input_right_btn);
        submitButton.setOnClickListener(this);
    }

    private void initDate()
    {
        // Calendar.MONTH is zero-based, hence the +1 below. For example, month index 2 gives "03",
        // day 7 gives "07", and day 12 stays "12".
        final Calendar c = Calendar.getInstance();
        pickerYear = c.get(Calendar.YEAR);
        pickerMonth = c.get(Calendar.MONTH);
        pickerDay = c.get(Calendar.DAY_OF_MONTH);

        int tempMonth = pickerMonth + 1;
        String Displaydate = pickerYear
                + "-"
                + (tempMonth > 9 ? tempMonth : ("0" + tempMonth))
                + "-"
                + (pickerDay > 9 ? pickerDay : ("0" + pickerDay));
        dateView.setText(Displaydate);

    }

    /**
     * A null argument leaves that field unchanged; an empty string clears it.
     */
    public void setHospitalAndSection(String hospital, String section)
    {
        if (hospital != null)
        {
            hospitalInput.setText(hospital);
        }
        if (section != null)
        {
            sectionInput.setText(section);
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.file_input_title_left_btn:
                callback.onPageResult(3,
                        null);
                break;
            case R.id.file_input_right_btn:
                subject = titleInput.getText().toString();
                // No trim is applied, so a whitespace-only subject or description passes; only an
                // empty one stops the submit with a toast.
                if (subject == null || subject.length() == 0)
                {
                    ToastUtil.show(context, "请填写主题！",
                            Toast.LENGTH_SHORT);
                    return;
                }
                String subjectdescription = contentInput.getText().toString();
                if (subjectdescription == null
                        || subjectdescription.length() == 0)
                {
                    ToastUtil.show(context, "请填写文字描述！",
                            Toast.LENGTH_SHORT);
                    return;
                }
                // When the settings map exists and IsRef is "1", Ref is set to "2" before the
                // request is reported.
                if (AppState.settings != null
                        && ((String) AppState.settings.get("IsRef"))
                                .equals("1"))
                {
                    AppState.settings.put("Ref", "2");
                }
                callback.onPageResult(
                        7, buildRequest());
                break;
            case R.id.ET_HospitalName:
            case R.id.ET_Section:
                callback.onPageResult(6, null);
                break;
            case R.id.TV_inputDate:
                // Opens on the stored picker date; DateSetListener receives the user's choice.
                DatePickerDialog dDialog = new DatePickerDialog(context,
                        new DateSetListener(this), pickerYear, pickerMonth,
                        pickerDay);
                dDialog.show();
                break;
            default:
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    public class ImageGridAdapter extends BaseAdapter
    {
        private boolean editMode;
        private int selectedPosition = -1;
        private LayoutInflater inflater;

        public ImageGridAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }

        public boolean isEditMode()
        {
            return editMode;
        }

        public void setEditMode(boolean editMode)
        {
            this.editMode = editMode;
        }

        /**
         * With n images selected, the grid shows n + 1 tiles (the extra is the add tile), except
         * that exactly 3 shows 3. For example, 0 gives 1, 2 gives 3 and 3 gives 3; above three the
         * count is size + 1 again.
         */
        @Override
        public int getCount()
        {
            return PhotoSelection.selectedImages.size() == 3 ? 3
                    : PhotoSelection.selectedImages.size() + 1;
        }

        @Override
        public Object getItem(int position)
        {
            // Returns no item and id 0; getView reads the shared image list by position instead.
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        public void setSelectedPosition(int position)
        {
            selectedPosition = position;
        }

        public int getSelectedPosition()
        {
            return selectedPosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ImageGridViewHolder holder;
            if (convertView == null)
            {
                convertView = inflater.inflate(
                        R.layout.item_published_grida,
                        parent, false);
                holder = new ImageGridViewHolder();
                holder.imageView = convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ImageGridViewHolder) convertView.getTag();
            }

            // A position equal to the list size is the trailing add tile; lower positions show
            // that image's bitmap.
            if (position == PhotoSelection.selectedImages.size())
            {
                holder.imageView.setImageBitmap(BitmapFactory.decodeResource(
                        context.getResources(),
                        R.drawable.icon_addpic_unfocused));
                if (position == 3)
                {
                    holder.imageView.setVisibility(View.GONE);
                }
            }
            else
            {
                holder.imageView.setImageBitmap(PhotoSelection.selectedImages
                        .get(position)
                        .getBitmap());
            }

            return convertView;
        }

        public class ImageGridViewHolder
        {
            public ImageView imageView;
        }

    }

    /**
     * Four separate edit-and-commit writes to the "UploadCotent" file. The keys must match those
     * in restoreDraft, or restored fields come back empty.
     */
    final void saveDraft()
    {
        SharedPreferences sp = context.getSharedPreferences(
                "UploadCotent", 0);
        sp.edit()
                .putString("ch_content",
                        contentInput.getText().toString()).commit();
        sp.edit().putString("ch_name", titleInput.getText().toString())
                .commit();
        sp.edit()
                .putString("hos_name", hospitalInput.getText().toString())
                .commit();
        sp.edit()
                .putString("dept_name", sectionInput.getText().toString())
                .commit();
    }

    /**
     * Missing keys default to "", so fields with no saved draft are cleared.
     */
    private void restoreDraft()
    {
        SharedPreferences sp = context.getSharedPreferences(
                "UploadCotent", 0);
        if (sp != null)
        {
            contentInput.setText(sp.getString("ch_content", ""));
            titleInput.setText(sp.getString("ch_name", ""));
            sectionInput.setText(sp.getString("dept_name", ""));
            hospitalInput.setText(sp.getString("hos_name", ""));
        }
    }

    /**
     * The bitmap is taken from the "data" extra and added only while fewer than three images are
     * selected; at three the new photo is dropped. The grid reloads whenever the list is
     * non-empty, then the draft saved before the camera is written back into the fields.
     */
    public void onPhotoTaken(Intent data)
    {
        if (PhotoSelection.selectedImages.size() < 3)
        {
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            LocalImage li = new LocalImage();
            li.setBitmap(bm);
            PhotoSelection.selectedImages.add(li);
        }
        if (PhotoSelection.selectedImages.size() > 0)
        {
            loadPictures();
        }
        restoreDraft();
    }

    /**
     * Java-serializes the list, Base64-encodes it and commits it under key. Serialization needs
     * every element to be Serializable; otherwise a NotSerializableException, which is an
     * IOException, is printed and nothing is stored.
     */
    public void saveImageList(String key, ArrayList<LocalImage> list)
    {
        SharedPreferences prefs = context.getSharedPreferences(imageCacheName,
                Context.MODE_PRIVATE);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try
        {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(list);
            String imageBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, imageBase64);
            editor.commit();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (baos != null)
                {
                    baos.close();
                }
                if (oos != null)
                {
                    oos.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null when key is absent or when decoding or deserializing fails; otherwise returns
     * the stored list. The cast to ArrayList of LocalImage is unchecked.
     */
    public ArrayList<LocalImage> loadImageList(String key)
    {
        SharedPreferences prefs = context.getSharedPreferences(imageCacheName,
                Context.MODE_PRIVATE);
        if (prefs.contains(key))
        {
            String imageData = prefs.getString(key, null);
            byte[] base64Data = Base64.decode(imageData, Base64.DEFAULT);
            ArrayList<LocalImage> images = null;
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Data);
            ObjectInputStream ois = null;
            try
            {
                ois = new ObjectInputStream(bais);
                images = (ArrayList<LocalImage>) ois.readObject();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            finally
            {
                try
                {
                    if (bais != null)
                    {
                        bais.close();
                    }
                    if (ois != null)
                    {
                        ois.close();
                    }
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            return images;
        }
        return null;
    }

    /**
     * No photo data goes into the request, and the five text values are copied without trimming.
     */
    private HealthFileEntryRequest buildRequest()
    {
        // Field mapping: title, hospital, section and content from their inputs, and the date
        // as the displayed date string.
        HealthFileEntryRequest healthFileEntryRequest = new HealthFileEntryRequest();
        healthFileEntryRequest.setContent(contentInput.getText().toString());
        healthFileEntryRequest.setTitle(titleInput.getText().toString());
        healthFileEntryRequest.setDate(dateView.getText().toString());
        healthFileEntryRequest.setSection(sectionInput.getText().toString());
        healthFileEntryRequest.setHospital(hospitalInput.getText().toString());
        return healthFileEntryRequest;
    }

}
