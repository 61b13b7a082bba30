/*
 * Lists captured cat-eye images in a three-column grid and lets the user select and delete them.
 * Listing and deleting run on plain background threads, which report back by posting events tagged
 * "cateye" on the bus. Two subscriber methods then update the shared CaptrueAdapter. Registration
 * in onCreate happens before the first load, and onDestroy unregisters. Edit mode swaps the two
 * options-menu entries, shows the bottom bar with select-all and delete, and drives the adapter's
 * selection state. Both delete dialogs end by leaving edit mode and then starting the background
 * deletion.
 */
package com.brirebex.smarthome.wifiapp.cateye.record.captrue;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.RxBusHelper;
import com.brirebex.smarthome.cateyeplugin.util.CatEyeFileUtil;
import com.brirebex.smarthome.cateyeplugin.util.GridSpacingDecoration;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeFilesDeletedEvent;
import com.brirebex.smarthome.cateyeplugin.event.CatEyeFilesLoadedEvent;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.record.RecordAdapter;
import com.brirebex.smarthome.wifiapp.common.photo.PhotoViewPagerActivity;

import java.io.File;
import java.util.ArrayList;

public class CatEyeCaptrueActivity extends BaseActivity {

    /**
     * Starts the screen with no extras; it always lists every file CatEyeFileUtil returns.
     */
    public static void start3(Context context) {
        context.startActivity(new Intent(context, CatEyeCaptrueActivity.class));
    }

    private RecyclerView recyclerView;

    View bottomView;
    View selectAllView, deleteView;

    TextView selectAllText;
    TextView deleteText;

    CaptrueAdapter adapter;

    GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cateye_activity_device_captrue);

        initViews();

        // Registering before loadCapturedFiles means the subscriber is in place when the worker
        // thread posts its loaded event.
        RxBusHelper.register2(this);

        loadCapturedFiles();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy means no later delete or load event reaches this
        // finished screen.
        RxBusHelper.unregister2(this);
        super.onDestroy();
    }

    // Lists the captured files off the main thread and posts them on the bus
    private void loadCapturedFiles() {
        final Context context = getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<File> files = CatEyeFileUtil.listFiles(context);
                // The post happens on the worker thread.
                RxBusHelper.postWithTag("cateye", new CatEyeFilesLoadedEvent(files));
            }
        }).start();
    }

    @Subscribe(
        tags = {
            @Tag("cateye")
        }
    )
    public void onEvent(CatEyeFilesDeletedEvent event) {
        showShortToast("删除成功");

        if (adapter != null) {
            if (adapter.removeItems(event.files)) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(
        tags = {
            @Tag("cateye")
        }
    )
    public void onEvent(CatEyeFilesLoadedEvent event) {
        if (adapter != null) {
            adapter.resetPage();
            hideEditMenu();
            adapter.addItems(event.files);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows menu entry 0 and hides entry 1, the reverse of startEdit. Before onCreateOptionsMenu
     * has run, menu is null, so only the bottom bar is hidden.
     */
    private void hideEditMenu() {
        if (menu != null) {
            showMenuItem(menu, 0);
            hideMenuItem(menu, 1);
        }
        bottomView.setVisibility(View.GONE);
    }

    /**
     * Affects only the adapter and the visible rows, not the menu or bottom bar, so callers pair
     * it with hideEditMenu.
     */
    private void finishEdit() {
        if (adapter != null) {
            adapter.exitEditMode();
            adapter.resetVisibleItems(layoutManager, recyclerView);
        }
    }

    private void startEdit() {
        // The guard keeps edit mode closed while there are no images to select.
        if (adapter != null && !adapter.isFirstPage()) {
            if (menu != null) {
                showMenuItem(menu, 1);
                hideMenuItem(menu, 0);
            }
            bottomView.setVisibility(View.VISIBLE);
            adapter.enterEditMode();
            adapter.uncheckVisibleItems(layoutManager, recyclerView);
        }
    }

    /**
     * The Boolean tag holds the current select-all state, and the select-all click handler unboxes
     * it. initViews calls this with false before any click can happen.
     */
    private void setSelectAllState(boolean selectAll) {
        if (selectAllText != null) {
            if (selectAll) {
                selectAllText.setTag(true);
                selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cateye_selectall_red, 0, 0, 0);
            } else {
                selectAllText.setTag(false);
                selectAllText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.cateye_unselectall_red, 0, 0, 0);
            }
        }
    }

    /**
     * A count of 3 shows the delete label followed by "(3)"; a count of 0 or less shows the plain
     * label.
     */
    private void updateDeleteText(int count) {
        if (deleteText != null) {
            if (count > 0) {
                deleteText.setText("删除(" + count + ")");
            } else {
                deleteText.setText("删除");
            }
        }
    }

    private void initViews() {
        bottomView = findViewById(R.id.bottomView);
        // Runs before the options menu exists, so at this point it only hides the bottom bar.
        hideEditMenu();

        selectAllView = findViewById(R.id.selectAllView);
        selectAllText = (TextView) findViewById(R.id.selectAllTv);
        deleteText = (TextView) findViewById(R.id.deleteTv);

        setSelectAllState(false);

        selectAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // Deselecting refreshes with uncheckVisibleItems, while selecting all uses
                    // checkVisibleItems.
                    if ((Boolean) selectAllText.getTag()) {
                        setSelectAllState(false);
                        adapter.unselectAll();
                        adapter.uncheckVisibleItems(layoutManager, recyclerView);
                    } else {
                        setSelectAllState(true);
                        adapter.selectAll();
                        adapter.checkVisibleItems(layoutManager, recyclerView);
                    }
                }
            }
        });

        deleteView = findViewById(R.id.deleteView);
        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteClicked();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CaptrueAdapter();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;

        // Each cell is a third of the screen width, matching the three grid columns. For example,
        // 1080 px gives 360 by 270 thumbnails.
        adapter.setItemWidth(width / 3);
        adapter.setItemClickListener(new RecordAdapter.ItemClickListener<File>() {
            @Override
            public void onItemClick(File item) {
                previewImage(item);
            }
        });
        // Keeps the delete count and select-all icon in step with selection changes made inside
        // the adapter.
        adapter.setActionListener(new RecordAdapter.RecordActionListener() {
            @Override
            public void onSelectedCountChanged(int selectCount) {
                updateDeleteText(selectCount);
            }

            @Override
            public void onSelectAllChanged(boolean selectAll) {
                setSelectAllState(selectAll);
            }
        });
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new GridSpacingDecoration(this));
    }

    private void previewImage(File item) {
        // Only the tapped image is passed to the viewer, as a one-item list of its absolute path.
        ArrayList<String> urls = new ArrayList<String>(1);
        urls.add(item.getAbsolutePath());
        PhotoViewPagerActivity.start(this, urls);
    }

    /**
     * Nothing happens for a null or empty array. Otherwise each path is deleted on its own, and
     * only successes are reported. For example, 3 paths with 2 deleted posts a list of 2, and 0
     * deleted posts null.
     */
    private void deleteFiles(final String[] paths) {
        if (paths != null && paths.length != 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ArrayList<File> deletedFiles = new ArrayList<File>();
                    for (String path : paths) {
                        File file = new File(path);
                        boolean result = file.delete();
                        Log.e("delete", path + " : " + result);
                        if (result) {
                            deletedFiles.add(file);
                        }
                    }
                    RxBusHelper.postWithTag("cateye", new CatEyeFilesDeletedEvent(deletedFiles.isEmpty() ? null : deletedFiles));
                }
            }).start();
        }
    }

    private boolean onDeleteClicked() {
        if (adapter == null) {
            return false;
        }

        // When everything is selected, the user sees the delete-all prompt instead.
        if (adapter.isAllSelected()) {
            return confirmDeleteAll();
        }

        String[] selectedPaths = adapter.getSelectedPaths();

        // With nothing selected, no dialog is shown and false is returned.
        if (selectedPaths != null && selectedPaths.length != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否删除选择的图片");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    if (adapter != null) {
                        // The selection is read again when the user confirms, rather than reusing
                        // the array from the click, and before finishEdit runs.
                        String[] selectedPaths = adapter.getSelectedPaths();

                        hideEditMenu();
                        finishEdit();

                        deleteFiles(selectedPaths);
                    }
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
            return true;
        }

        return false;
    }

    /**
     * Always shows the dialog and returns true; deletion happens only after confirmation, through
     * the same steps as a partial delete.
     */
    private boolean confirmDeleteAll() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除图片");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                if (adapter != null) {
                    String[] selectedPaths = adapter.getSelectedPaths();

                    hideEditMenu();
                    finishEdit();

                    deleteFiles(selectedPaths);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
        return true;
    }

    private Menu menu;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so hideEditMenu and startEdit can swap entries later; it stays null until the
        // framework calls this.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.cateye_menu_device_record, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean r = true;
        int id = item.getItemId();
        // Edit enters selection mode, finish leaves it, and any other item goes to the base class,
        // whose result is returned.
        if (id == R.id.action_edit) {
            startEdit();
        } else if (id == R.id.action_finish) {
            hideEditMenu();
            finishEdit();
        } else {
            r = super.onOptionsItemSelected(item);
        }

        return r;
    }
}
