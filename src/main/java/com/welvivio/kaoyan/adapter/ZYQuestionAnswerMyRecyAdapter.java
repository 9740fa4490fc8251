/*
 * Shows a two-level list in a RecyclerView, where each group pairs a question (the key) with its
 * list of answers (the value). The rows are flattened so each group takes one header row, followed
 * by its answer rows only while that group is expanded. groupExpanded decides the row count, and
 * resolvePosition maps a flat position back to a group index and child index for both
 * getItemViewType and onBindViewHolder. setGroups must run first to fill the flag lists, and
 * setImageSelection marks the one answer row whose reply box and picked-image strip are shown.
 * Clicks on buttons, thumbnails and the image strip are passed on through ItemActionListener.
 */
package com.welvivio.kaoyan.adapter;

import com.squareup.picasso.Picasso;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.qa.KeyValuePair;
import com.welvivio.kaoyan.been.ZYQuestionAnsterABeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.config.AppConstants;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.face.EmojiManager;
import com.welvivio.kaoyan.utils.CircleTransformation;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the image strip's click callback so that clicks inside the nested ZYQAAImgRecyAdapter
 * reach this adapter's listener.
 */
public class ZYQuestionAnswerMyRecyAdapter extends RecyclerView.Adapter<ZYQuestionAnswerMyRecyAdapter.Holder> implements ZYQAAImgRecyAdapter.ImageClickListener {

    /** 组项 */
    public final static int TYPE_GROUP = 0;
    /** 子项 */
    public final static int TYPE_CHILD = 1;

    private Context context;
    /**
     * May stay null; each handler checks it before calling, so a null listener silences every
     * callback.
     */
    private ItemActionListener listener;
    /** 各组是否展开 */
    private List<Boolean> groupExpanded;
    /**
     * initChildStates adds one false per answer across all groups; an entry is set true when an
     * answer's reply box is opened and false when it is closed or submitted.
     */
    private List<Boolean> childReplyOpen;
    /**
     * Group and child index of the answer row chosen through setImageSelection; -1 means none, so
     * no row matches.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;
    /**
     * Each pair's key is the question shown in the header row, and its value is the answers shown
     * below it when expanded; the value list must be non-null, since setGroups and the row
     * counting read its size.
     */
    private List<KeyValuePair<ZYQuestionAnsterBeen, List<ZYQuestionAnsterABeen>>> groups;
    /**
     * Picked images for the selected answer row, handed to the image strip; null until
     * setImageSelection runs.
     */
    private List<Map<String, Object>> imageMaps;
    /**
     * Strip adapter created on the most recent bind of the selected row; binds of other rows push
     * imageMaps into this same instance.
     */
    private ZYQAAImgRecyAdapter imageAdapter;

    /**
     * Starts with empty lists so getItemCount returns 0 until setGroups supplies data.
     */
    public ZYQuestionAnswerMyRecyAdapter(Context context) {
        this.context = context;
        groupExpanded = new ArrayList<>();
        childReplyOpen = new ArrayList<>();
        groups = new ArrayList<>();
    }

    /**
     * Passes a click inside the picked-image strip on to the listener, with the strip's view and
     * position unchanged.
     */
    @Override
    public void onImageClick(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    /**
     * Counts one row per group plus the answer rows of each expanded group; for groups with 2 and
     * 3 answers where only the first is expanded, that is (2 + 1) + 1 = 4.
     */
    @Override
    public int getItemCount() {
        if (groupExpanded.size() == 0) {
            //尚未初始化展开状态时没有条目
            return 0;
        } else {
            //展开的行数
            int totalCount = 0;
            //对各组进行遍历
            for (int i = 0; i < groups.size(); i++) {
                if (groupExpanded.get(i)) {
                    //若展开了,则获取这一个组中子项的总数并且加上1
                    totalCount += (groups.get(i).getValue().size() + 1);
                } else {
                    //若没有展开,则直接加一
                    totalCount++;
                }
            }
            //返回可见条目的总数
            return totalCount;
        }

    }

    /**
     * Resolves the position on every call by walking the groups from the start, so the cost grows
     * with the number of groups.
     */
    @Override
    public int getItemViewType(int position) {
        ItemPosition itemPosition = resolvePosition(position);
        return itemPosition.getViewType();
    }

    /**
     * Both view types use the same layout, and the bind step shows or hides its parts per type, so
     * viewType is not read here.
     */
    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 获取界面
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.recy_qa_a_my_item, parent, false);
        return new Holder(view);
    }

    /**
     * Re-resolves the flat position, then fills the holder as either a question header or an
     * answer row; views that the other row type changes, such as sureButton's visibility and text,
     * are set again here because holders are reused across types.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        final ItemPosition itemPosition = resolvePosition(position);
        // The group is looked up for both row types because answer rows also read the question,
        // for example its id when a reply is submitted.
        final KeyValuePair<ZYQuestionAnsterBeen, List<ZYQuestionAnsterABeen>> group = groups.get(itemPosition.getGroupIndex());
        if (itemPosition.getViewType() == TYPE_GROUP) {
            // 数据是否展开
            if (groupExpanded.get(itemPosition.getGroupIndex())) {
                holder.sureButton.setText(R.string.string_qa_my_answer);
                holder.dividerLine.setVisibility(View.GONE);
            } else {
                holder.sureButton.setText(R.string.string_qa_my_answer_open);
                holder.dividerLine.setVisibility(View.VISIBLE);
            }

            // The expand button appears only when there is at least one answer to show.
            if (group.getValue() != null && group.getValue().size() > 0) {
                holder.sureButton.setVisibility(View.VISIBLE);
            } else {
                holder.sureButton.setVisibility(View.GONE);
            }

            final ZYQuestionAnsterBeen question = group.getKey();

            // An answer row may have shown these on a reused holder, so the header hides them.
            holder.cancelButton.setVisibility(View.INVISIBLE);
            holder.ratingBar.setVisibility(View.GONE);

            // Rebinds thumbnail clicks each time so a reused holder reports this question's image
            // list and not the previous row's.
            bindImageClicks(holder, question.getApp_ImgList());

            // User names go through CommonUtils.maskPhoneNumber before display; empty fields are
            // set to an empty text so the earlier row's text does not remain.
            if (!TextUtils.isEmpty(question.getApp_UserName())) {
                holder.userName.setText(CommonUtils.maskPhoneNumber(question.getApp_UserName()));
            } else {
                holder.userName.setText("");
            }
            if (!TextUtils.isEmpty(question.getApp_CreateTime())) {
                holder.time.setText(CommonUtils.formatCreateTime(question.getApp_CreateTime()));
            } else {
                holder.time.setText("");
            }
            if (!TextUtils.isEmpty(question.getApp_JsonContent())) {
                holder.content.setText(EmojiManager.getInstance().toEmojiSpannable(context, question.getApp_JsonContent()));
            } else {
                holder.content.setText("");
            }

            // Picks the fallback avatar from the sex code: CODE_ONE gives ic_qa_user, CODE_TWO
            // gives ic_qa_user_girl, and anything else gives ic_qa_user_default; it is the
            // placeholder while loading and the image itself when no avatar path is set.
            int sexAvatar = question.getApp_Sex() == AppConstants.CODE_ONE ? R.drawable.ic_qa_user : (question.getApp_Sex() == AppConstants.CODE_TWO ? R.drawable.ic_qa_user_girl : R.drawable.ic_qa_user_default);
            if (!TextUtils.isEmpty(question.getApp_UserImage())) {
                // A path that starts with http is loaded as is; any other path is treated as
                // relative and prefixed with AppPrefs.getBaseUrl().
                Picasso.with(context).load(question.getApp_UserImage().startsWith("http") ? question.getApp_UserImage() : AppPrefs.getBaseUrl() + question.getApp_UserImage())
                        .placeholder(sexAvatar)
                        .transform(new CircleTransformation()).into(holder.avatar);
            } else {
                // Cancels any load still pending for this reused ImageView so that it cannot later
                // overwrite the default avatar.
                Picasso.with(context).cancelRequest(holder.avatar);
                holder.avatar.setImageResource(sexAvatar);
            }

            // A null list is treated as empty so the slot cleanup below still runs.
            List<String> imageList = question.getApp_ImgList();
            if (imageList == null) {
                imageList = new ArrayList<>();
            }

            ImageView imageView = null;
            // Fills the three thumbnail slots in order: index 0 goes to firstImage, the only slot
            // made visible here; indexes 1 and 2 go to the second and third slots; any later index
            // keeps pointing at thirdImage.
            for (int i = 0; i < imageList.size(); i++) {
                String path = imageList.get(i);
                if (i == 0) {
                    imageView = holder.firstImage;
                    holder.firstImage.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    imageView = (holder.secondImage);
                } else if (i == 2) {
                    imageView = (holder.thirdImage);
                }
                Picasso.with(context).load(path.startsWith("http") ? path : AppPrefs.getBaseUrl() + path)
                        .placeholder(R.drawable.ic_qa_img_default).into(imageView);
            }

            // Clears any image slots left from a reused holder that this row does not fill.
            if (imageList.size() <= 0) {
                holder.firstImage.setVisibility(View.GONE);
                holder.firstImage.setImageResource(0);
            }
            // With one image, this check and the next both run, so the second and third slots are
            // cleared; with three images, neither runs.
            if (imageList.size() <= 1) {
                Picasso.with(context).cancelRequest(holder.secondImage);
                holder.secondImage.setImageResource(0);
            }
            if (imageList.size() <= 2) {
                Picasso.with(context).cancelRequest(holder.thirdImage);
                holder.thirdImage.setImageResource(0);
            }

            // The follow-up count is a string: empty or 0 shows nothing, and otherwise a value
            // such as 3 is shown as 3个追问.
            if (TextUtils.isEmpty(question.getApp_ZhuiWenCount()) || TextUtils.equals(question.getApp_ZhuiWenCount(), "0")) {
                holder.desc.setText("");
            } else {
                holder.desc.setText(question.getApp_ZhuiWenCount() + "个追问");
            }

            // itemPosition is captured at bind time. Its group index stays valid across expand and
            // collapse, because those only add or remove answer rows and never header rows. The
            // flat position, however, is read from holder.getAdapterPosition(), since rows above
            // this one may have moved.
            holder.sureButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int groupIndex = itemPosition.getGroupIndex();
                    if (!groupExpanded.get(groupIndex)) {
                        // Expanding is refused for a group with no answers, which matches the
                        // hidden button above.
                        if (group.getValue() == null || group.getValue().size() <= 0) {
                            return;
                        }
                        // 如果是组数据，则点击展开子控件
                        groupExpanded.set(groupIndex, true);
                        // The flag is set before notifying so that getItemCount and
                        // resolvePosition already count the new rows, which are inserted right
                        // after this header.
                        notifyItemRangeInserted(holder.getAdapterPosition() + 1, group.getValue().size());
                        // The insert does not rebind the header, so its own texts are updated
                        // directly.
                        holder.sureButton.setText(R.string.string_qa_my_answer);
                        holder.desc.setText("");
                        holder.dividerLine.setVisibility(View.GONE);
                    } else {
                        //如果是组数据，则点击折叠子控件
                        groupExpanded.set(groupIndex, false);
                        // The flag is cleared first, then as many rows as the group has answers
                        // are removed, starting just below the header.
                        notifyItemRangeRemoved(holder.getAdapterPosition() + 1, group.getValue().size());
                        holder.sureButton.setText(R.string.string_qa_my_answer_open);
                        if (TextUtils.isEmpty(question.getApp_ZhuiWenCount()) || TextUtils.equals(question.getApp_ZhuiWenCount(), "0")) {
                            holder.desc.setText("");
                        } else {
                            holder.desc.setText(question.getApp_ZhuiWenCount() + "个追问");
                        }
                        holder.dividerLine.setVisibility(View.VISIBLE);
                    }

                }
            });

        } else if (itemPosition.getViewType() == TYPE_CHILD) {

            final List<ZYQuestionAnsterABeen> childList = group.getValue();
            if (childList != null && childList.size() >= itemPosition.getChildIndex()) {
                final ZYQuestionAnsterBeen been = group.getKey();
                final ZYQuestionAnsterABeen childData = childList.get(itemPosition.getChildIndex());

                // The divider shows only under the last answer, closing off the group.
                if (itemPosition.getChildIndex() == childList.size() - 1) {
                    holder.dividerLine.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerLine.setVisibility(View.GONE);
                }

                // Hidden by default on answer rows; only the last answer shows it again below.
                holder.sureButton.setVisibility(View.GONE);

                bindImageClicks(holder, childData.getApp_ImgList());

                // The rating status picks the button style: 0 hides it, 1 shows it gray with dark
                // text, and 2 shows it blue with white text; any other value leaves the holder's
                // previous state.
                if (TextUtils.equals(childData.getApp_PingJiaStatus(), "0")) {
                    holder.cancelButton.setVisibility(View.INVISIBLE);
                } else if (TextUtils.equals(childData.getApp_PingJiaStatus(), "1")) {
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setBackgroundResource(R.drawable.ripple_button_shape_gray);
                    holder.cancelButton.setTextColor(0xFF333333);
                } else if (TextUtils.equals(childData.getApp_PingJiaStatus(), "2")) {
                    holder.cancelButton.setVisibility(View.VISIBLE);
                    holder.cancelButton.setBackgroundResource(R.drawable.ripple_button_shape_blue);
                    holder.cancelButton.setTextColor(0xFFFFFFFF);
                }

                // The last answer of a group shows both buttons, and sureButton becomes the red
                // add button. The cancel button is gray when the question's LastTeacherQuestionId
                // is empty or 0 and blue otherwise, overriding the status styling above.
                if ((childList.size() - 1) == itemPosition.getChildIndex()) {
                    if (TextUtils.isEmpty(been.getLastTeacherQuestionId()) || TextUtils.equals(been.getLastTeacherQuestionId(), "0")) {
                        holder.cancelButton.setVisibility(View.VISIBLE);
                        holder.cancelButton.setBackgroundResource(R.drawable.ripple_button_shape_gray);
                        holder.cancelButton.setTextColor(0xFF333333);
                        holder.sureButton.setVisibility(View.VISIBLE);
                        holder.sureButton.setText(R.string.string_qa_add);
                        holder.sureButton.setBackgroundResource(R.drawable.ripple_button_shape_red);
                    } else {
                        holder.cancelButton.setVisibility(View.VISIBLE);
                        holder.cancelButton.setBackgroundResource(R.drawable.ripple_button_shape_blue);
                        holder.cancelButton.setTextColor(0xFFFFFFFF);
                        holder.sureButton.setVisibility(View.VISIBLE);
                        holder.sureButton.setText(R.string.string_qa_add);
                        holder.sureButton.setBackgroundResource(R.drawable.ripple_button_shape_red);
                    }

                }

                holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener == null) {
                            return;
                        }

                        // On the last answer with a LastTeacherQuestionId set, the action fires
                        // whatever the rating status is; on any other row, or without that id, it
                        // fires only for status 2.
                        if ((childList.size() - 1) == itemPosition.getChildIndex()
                                && !TextUtils.isEmpty(been.getLastTeacherQuestionId()) && !TextUtils.equals(been.getLastTeacherQuestionId(), "0")) {
                            listener.onQuestionAction(childData.getApp_QuestionId());
                            return;
                        }
                        if (TextUtils.equals(childData.getApp_PingJiaStatus(), "2")) {
                            listener.onQuestionAction(childData.getApp_QuestionId());
                        }
                    }
                });

                holder.sureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returns early if this row is already the selected one with its box open;
                        // otherwise it closes the previously selected answer's flag and opens this
                        // one before telling the listener.
                        if (selectedGroup == itemPosition.getGroupIndex() && selectedChild == itemPosition.getChildIndex() && childReplyOpen.get(itemPosition.getChildIndex())) {
                            return;
                        }
                        // selectedChild is -1 until setImageSelection sets it, so nothing is
                        // closed the first time.
                        if (selectedChild >= 0) {
                            childReplyOpen.set(selectedChild, false);
                        }
                        // Only the flag changes here; askGroup is shown on a later bind, and only
                        // when selectedGroup and selectedChild, which setImageSelection sets,
                        // match this row.
                        childReplyOpen.set(itemPosition.getChildIndex(), true);
                        if (listener != null) {
                            listener.onReplyOpen(itemPosition.getGroupIndex(), itemPosition.getChildIndex());
                        }
                    }
                });

                holder.editCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing clears this answer's flag and lets the listener react; the box
                        // itself is hidden on the next bind.
                        childReplyOpen.set(itemPosition.getChildIndex(), false);
                        if (listener != null) {
                            listener.onCancelReply(itemPosition.getGroupIndex(), itemPosition.getChildIndex());
                        }
                    }
                });

                // Both add icons report the same group and child index to the listener.
                holder.addIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAddClick(itemPosition.getGroupIndex(), itemPosition.getChildIndex());
                        }
                    }
                });

                holder.addIconTop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAddClick(itemPosition.getGroupIndex(), itemPosition.getChildIndex());
                        }
                    }
                });

                holder.editSureButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Submits the typed text with the question's id from the group key,
                            // not the answer's id; the box is hidden and its flag cleared only
                            // when a listener exists.
                            listener.onSubmitReply(holder.replyInput.getText().toString(), group.getKey().getApp_QuestionId());
                            holder.askGroup.setVisibility(View.GONE);
                            childReplyOpen.set(itemPosition.getChildIndex(), false);
                        }
                    }
                });

                // Fields on answer rows are set only when non-empty.
                if (!TextUtils.isEmpty(childData.getApp_UserName())) {
                    holder.userName.setText(CommonUtils.maskPhoneNumber(childData.getApp_UserName()));
                }
                if (!TextUtils.isEmpty(childData.getApp_CreateTime())) {
                    holder.time.setText(CommonUtils.formatCreateTime(childData.getApp_CreateTime()));
                }
                if (!TextUtils.isEmpty(childData.getApp_ReplayContent())) {
                    holder.content.setText(EmojiManager.getInstance().toEmojiSpannable(context, childData.getApp_ReplayContent()));
                }

                // A non-empty star value other than 0 shows the rating bar; a value Float.valueOf
                // cannot parse, such as abc, shows 2.0 instead.
                if (!TextUtils.isEmpty(childData.getApp_QuesStar()) && !TextUtils.equals(childData.getApp_QuesStar(), "0")) {
                    holder.ratingBar.setVisibility(View.VISIBLE);
                    holder.ratingText.setVisibility(View.GONE);
                    try {
                        holder.ratingBar.setRating(Float.valueOf(childData.getApp_QuesStar()));
                    } catch (NumberFormatException e) {
                        holder.ratingBar.setRating(2.0f);
                    }
                } else if (TextUtils.equals(childData.getApp_IsZhuiWen(), "1")) {
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.ratingText.setVisibility(View.VISIBLE);
                    holder.ratingText.setText(childData.getApp_ZhuiWengThis());
                } else {
                    holder.ratingBar.setVisibility(View.GONE);
                    holder.ratingText.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(childData.getApp_UserImage())) {
                    // The placeholder is the robot icon when JiQiorPeple is 0; otherwise it uses
                    // the same sex-code mapping as the header.
                    Picasso.with(context).load(childData.getApp_UserImage().startsWith("http") ? childData.getApp_UserImage() : AppPrefs.getBaseUrl() + childData.getApp_UserImage())
                            .placeholder(TextUtils.equals(childData.getApp_JiQiorPeple(), "0") ? R.drawable.ic_qa_robot : (childData.getApp_Sex() == AppConstants.CODE_ONE ? R.drawable.ic_qa_user : (childData.getApp_Sex() == AppConstants.CODE_TWO ? R.drawable.ic_qa_user_girl : R.drawable.ic_qa_user_default)))
                            .transform(new CircleTransformation()).into(holder.avatar);
                }

                List<String> imageList = childData.getApp_ImgList();
                if (imageList == null) {
                    imageList = new ArrayList<>();
                }
                ImageView imageView = null;
                // Fills the slots the same way as the header row.
                for (int i = 0; i < imageList.size(); i++) {
                    String path = imageList.get(i);
                    if (i == 0) {
                        imageView = holder.firstImage;
                        imageView.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        imageView = holder.secondImage;
                    } else if (i == 2) {
                        imageView = holder.thirdImage;
                    }
                    Picasso.with(context).load(path.startsWith("http") ? path : AppPrefs.getBaseUrl() + path)
                            .placeholder(R.drawable.ic_qa_img_default).into(imageView);
                }

                // An empty list clears the bitmaps of all three slots but changes no visibility.
                if (imageList.size() <= 0) {
                    holder.firstImage.setImageResource(0);
                    holder.secondImage.setImageResource(0);
                    holder.thirdImage.setImageResource(0);
                }

                // The reply box shows only for the answer that is both flagged open and selected
                // through setImageSelection; any other row has its input text cleared so that a
                // reused holder does not carry a draft.
                if (childReplyOpen.get(itemPosition.getChildIndex()) && selectedGroup == itemPosition.getGroupIndex() && selectedChild == itemPosition.getChildIndex()) {
                    holder.askGroup.setVisibility(View.VISIBLE);
                } else {
                    holder.replyInput.setText("");
                    holder.askGroup.setVisibility(View.GONE);
                }

                // For the selected answer with at least one picked image, a fresh strip adapter is
                // attached. The top add icon stays visible for up to two images and becomes
                // invisible from three, so 2 maps keep it and 3 hide it.
                if (selectedGroup == itemPosition.getGroupIndex() && selectedChild == itemPosition.getChildIndex() && imageMaps != null && imageMaps.size() > 0) {
                    if (imageMaps == null || imageMaps.size() <= 2) {
                        holder.addIconTop.setVisibility(View.VISIBLE);
                    } else {
                        holder.addIconTop.setVisibility(View.INVISIBLE);
                    }
                    // This adapter is passed as the ImageClickListener, so strip clicks arrive in
                    // onImageClick.
                    imageAdapter = new ZYQAAImgRecyAdapter(this);
                    holder.imageRecycler.setAdapter(imageAdapter);
                    LinearLayoutManager manager = new LinearLayoutManager(context);
                    manager.setOrientation(RecyclerView.HORIZONTAL);
                    holder.imageRecycler.setLayoutManager(manager);
                    imageAdapter.setItems(imageMaps);
                } else {
                    // Any other answer row refreshes the most recently created strip adapter with
                    // the current images and shows the top add icon.
                    if (imageAdapter != null) {
                        imageAdapter.setItems(imageMaps);
                    }
                    holder.addIconTop.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Replaces the data and rebuilds both flag lists, all collapsed and closed, before a full
     * refresh. Every group's answer list must be non-null, since its size is read. selectedGroup,
     * selectedChild and imageMaps are kept.
     */
    public void setGroups(List<KeyValuePair<ZYQuestionAnsterBeen, List<ZYQuestionAnsterABeen>>> groups) {
        this.groups = groups;
        groupExpanded.clear();
        childReplyOpen.clear();
        initGroupStates(groupExpanded);
        initChildStates(childReplyOpen);
        notifyDataSetChanged();
    }

    /**
     * Records the picked images and the answer row they belong to, then rebinds every row so the
     * reply box and strip appear only on that row.
     */
    public void setImageSelection(List<Map<String, Object>> data, int groupIndex, int childIndex) {
        imageMaps = data;
        selectedGroup = groupIndex;
        selectedChild = childIndex;
        notifyDataSetChanged();
    }

    public void setItemListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * 通过记录数判断出组和子类
     *
     * @param position 列表中的位置
     * @return 该位置的条目类型、组下标和子项下标
     */
    private ItemPosition resolvePosition(int position) {
        ItemPosition itemPosition = new ItemPosition();
        int sumCount = 0;
        int position_c = 0;
        // sumCount is the flat position of group position_c's header: one row for each earlier
        // group plus the answers of the expanded ones.
        for (position_c = 0; position_c < groupExpanded.size(); position_c++) {
            if (sumCount == position) {
                itemPosition.setViewType(TYPE_GROUP);
                itemPosition.setGroupIndex(position_c);
                return itemPosition;
            } else if (sumCount > position) {
                itemPosition.setViewType(TYPE_CHILD);
                itemPosition.setGroupIndex(position_c - 1);
                itemPosition.setChildIndex(position - (sumCount - groups.get(position_c - 1).getValue().size()));
                return itemPosition;
            } else {
                sumCount = sumCount + 1;
                if (groupExpanded.get(position_c)) {
                    sumCount = sumCount + groups.get(position_c).getValue().size();
                }
            }
        }
        // A position past the last header belongs to the last group's answers; with both groups of
        // [2, 3] expanded, position 4 ends with sumCount 7, giving group 1, child 4 - (7 - 3) = 0.
        if (position_c >= groupExpanded.size()) {
            itemPosition.setGroupIndex(position_c - 1);
            itemPosition.setViewType(TYPE_CHILD);
            itemPosition.setChildIndex(position - (sumCount - groups.get(position_c - 1).getValue().size()));
        }
        return itemPosition;
    }

    /**
     * 为每个子项添加回复框是否打开的状态标识
     *
     * @param list 子项状态列表
     */
    private void initChildStates(List list) {
        // Adds one closed flag per answer of every group, so the list length equals the total
        // answer count.
        for (int i = 0; i < groups.size(); i++) {
            KeyValuePair<ZYQuestionAnsterBeen, List<ZYQuestionAnsterABeen>> customer = this.groups.get(i);
            for (int j = 0; j < customer.getValue().size(); j++) {
                //默认状态设置成关闭
                list.add(false);
            }
        }
    }

    /**
     * 初始化groupExpanded，给notifyDataSetChanged一个状态标识
     */
    private void initGroupStates(List list) {
        //每个组一个布尔值，初始状态设置成关闭
        for (int i = 0; i < groups.size(); i++) {
            list.add(false);
        }
    }

    /**
     * All three thumbnails report the whole image list rather than the clicked index.
     */
    private void bindImageClicks(Holder holder, final List<String> images) {
        holder.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImagesClick(images);
                }
            }
        });
        holder.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImagesClick(images);
                }
            }
        });
        holder.thirdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImagesClick(images);
                }
            }
        });
    }

    /**
     * Holds one inflated recy_qa_a_my_item layout carrying the views of both row types;
     * onBindViewHolder decides which are visible.
     */
    public class Holder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView userName;
        TextView content;
        RatingBar ratingBar;
        TextView ratingText;
        ImageView firstImage;
        ImageView secondImage;
        ImageView thirdImage;
        TextView time;
        TextView desc;
        Button cancelButton;
        Button sureButton;
        EditText replyInput;
        ImageView addIcon;
        RecyclerView imageRecycler;
        ImageView addIconTop;
        Button editCancelButton;
        Button editSureButton;
        Group askGroup;
        View dividerLine;

        public Holder(View itemView) {
            super(itemView);

            this.avatar = (ImageView) itemView.findViewById(R.id.iv_qa_my_icon);
            this.userName = (TextView) itemView.findViewById(R.id.tv_qa_my_name);
            this.content = (TextView) itemView.findViewById(R.id.tv_qa_my_c);
            this.ratingBar = (RatingBar) itemView.findViewById(R.id.ratingbar_qa_my);
            this.ratingText = (TextView) itemView.findViewById(R.id.tv_qa_my_m);
            this.firstImage = (ImageView) itemView.findViewById(R.id.iv_qa_my_one);
            this.secondImage = (ImageView) itemView.findViewById(R.id.iv_qa_my_two);
            this.thirdImage = (ImageView) itemView.findViewById(R.id.iv_qa_my_three);
            this.time = (TextView) itemView.findViewById(R.id.tv_qa_my_time);
            this.desc = (TextView) itemView.findViewById(R.id.tv_qa_my_desc);
            this.cancelButton = (Button) itemView.findViewById(R.id.btn_qa_my_cancel);
            this.sureButton = (Button) itemView.findViewById(R.id.btn_qa_my_sure);
            this.replyInput = (EditText) itemView.findViewById(R.id.edit_qa_my_add);
            this.addIcon = (ImageView) itemView.findViewById(R.id.iv_qa_my_add);
            this.imageRecycler = (RecyclerView) itemView.findViewById(R.id.recy_qa_my_img);
            this.addIconTop = (ImageView) itemView.findViewById(R.id.iv_qa_my_add_t);
            this.editCancelButton = (Button) itemView.findViewById(R.id.btn_qa_my_edit_cancel);
            this.editSureButton = (Button) itemView.findViewById(R.id.btn_qa_my_edit_true);
            this.askGroup = (Group) itemView.findViewById(R.id.group_qa_my_ask);
            this.dividerLine = itemView.findViewById(R.id.view_qa_my_line);
        }
    }

    /**
     * Result of resolvePosition: for a header row, childIndex keeps its default of -1 and
     * groupIndex names the group; for an answer row, both indexes are set.
     */
    private static class ItemPosition {

        private int groupIndex = 0;
        private int childIndex = -1;
        private int viewType;

        public ItemPosition() {
        }

        public int getGroupIndex() {
            return groupIndex;
        }

        public int getChildIndex() {
            return childIndex;
        }

        public int getViewType() {
            return viewType;
        }

        public void setGroupIndex(int groupIndex) {
            this.groupIndex = groupIndex;
        }

        public void setChildIndex(int childIndex) {
            this.childIndex = childIndex;
        }

        public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * Callbacks for user actions, each called only when a listener has been set.
     */
    public interface ItemActionListener {
        void onItemClick(View view, int position);

        void onImagesClick(List<String> path);

        void onQuestionAction(String id);

        void onReplyOpen(int groupIndex, int childIndex);

        void onCancelReply(int groupIndex, int childIndex);

        void onSubmitReply(String content, String bqId);

        void onAddClick(int groupIndex, int childIndex);
    }
}
