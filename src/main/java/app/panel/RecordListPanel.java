/*
 * Shows evidence records followed by download records in one ListView, reloading both through a
 * content observer while the list is attached to a window. A long click on an item with status 4
 * or 0 opens a confirmation dialog that can delete only download records, using the item order
 * built in createView to map a position back to dbItems. findMatchingRecords scans the recording
 * directory for .wav files and only logs those matching stored download paths.
 */
package app.panel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.nortetor.ip360.activity.R;
import com.nortetor.ip360.provider.ContentUris2;

import app.calllog.DownloadDao;
import app.calllog.EvidenceDao;
import app.config.AppConstants;
import app.download.FileInfo;
import app.ui.adapter.RecordAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordListPanel extends BasePanel implements AdapterView.OnItemLongClickListener {


	/**
	 * Evidence records first, then every entry of dbItems; the adapter shows this list.
	 */
	private List<FileInfo> items;
	private List<FileInfo> dbItems;//数据库读出的数据
	private ListView listView;
	private RecordAdapter adapter;
	/**
	 * Filled by collectWavNames; must be created before that call.
	 */
	private List<String> wavNames;
	private Dialog confirmDialog;//删除单条记录的确认对话框
	
	public RecordListPanel(Context context) {
		super(context);
	}

	/**
	 * Walks the files depth-first: directories recurse, and each .wav file adds its name to
	 * wavNames and its base name plus a newline to the result, e.g. call.wav gives "call\n";
	 * strings returned by nested calls are not kept.
	 */
	private String collectWavNames(File[] files) {
		String str = "";
		if (files != null) {// 先判断目录是否为空，否则会发生空指针异常
			for (File file : files) {
				if (file.isDirectory()) {
					Log.i("fileScan", "若是文件目录。继续读1"
							+ file.getName().toString() + file.getPath().toString());
					collectWavNames(file.listFiles());
					Log.i("fileScan", "若是文件目录。继续读2"
							+ file.getName().toString() + file.getPath().toString());
				} else {
					String tmpName = file.getName();
					if (tmpName.endsWith(".wav")) {
						String baseName = tmpName.substring(0, tmpName.lastIndexOf("."))
								.toString();
						wavNames.add(baseName + ".wav");
						str += tmpName.substring(0, tmpName.lastIndexOf(".")) + "\n";
					}
				}
			}
		}
		return str;
	}
	
	private void findMatchingRecords() {
		// 获取本地录音文件所在的绝对路径
		File fileRoot = new File(AppConstants.RECORD_SD_DIR);

		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {

			// listFiles returns null when the directory is missing, which collectWavNames accepts.
			File[] listFiles = fileRoot.listFiles(); // 得到文件根目录下所有的文件
			wavNames = new ArrayList<String>();
			collectWavNames(listFiles);

			// 获取数据库里的所有记录
			List<FileInfo> allRecords = DownloadDao.getInstance().queryAll();

			if (wavNames.size() > 0 && allRecords.size() > 0) {
				for (int i = 0; i < wavNames.size(); i++) {
					String str = wavNames.get(i);
					for (int j = 0; j < allRecords.size(); j++) {
						// Matches by path suffix, so a stored path ending in /rec/a.wav matches
						// a.wav.
						if (allRecords.get(j).getFilePath().endsWith(wavNames.get(i))) {
							Log.i("=======", "===包含====" + wavNames.get(i));
						} 
					}
				}
			}
		}
	}
	
	private void confirmDelete(final int position) {
		confirmDialog = new AlertDialog.Builder(context).setTitle("温馨提示").
				setMessage("是否确认删除？").setIcon(R.drawable.ww).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// dbItems sit at the end of items, so the evidence count is the offset:
						// with 3 evidence and 2 download entries, position 4 deletes dbItems index
						// 1, and positions 0 to 2 delete nothing.
						int itemSize = items.size() - dbItems.size();
						if (position >= itemSize) {
							DownloadDao.getInstance().deleteById(dbItems.get(position - itemSize).getId()+"");
						}
							
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmDialog.dismiss();
					}
				}).create();
		confirmDialog.show();
	}

	
	@Override
	public View createView() {
		dbItems = DownloadDao.getInstance().queryAll();
		items = EvidenceDao.getInstance().queryAll();
		for (int i = 0; i < items.size(); i++) {
            Log.i("recordList", items.get(i).getFileName());
        }
		// Appending after the evidence records fixes the order confirmDelete relies on.
		items.addAll(dbItems);
		
		listView = new ListView(context);
		listView.setOnItemLongClickListener(this);
		adapter = new RecordAdapter(context, items);
		listView.setAdapter(adapter);
		
		final RecordObserver observer = new RecordObserver(new Handler());
		// The observer listens only while the list is attached; attaching also triggers one
		// immediate reload.
		listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

			@Override
			public void onViewAttachedToWindow(View v) {
				context.getContentResolver().registerContentObserver(
						Uri.parse(ContentUris2.uploadLogUri), true, observer);
				observer.onChange(false);
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				context.getContentResolver().unregisterContentObserver(observer);
			}
		});
		return listView;
	}
	
	@Override
	public void onSelected(int navIndex) {

	}
	

	// 内容观察者
    public class RecordObserver extends ContentObserver {

        public RecordObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Reloads both lists and hands a new combined list to the adapter, keeping the same
            // order as createView.
            dbItems = DownloadDao.getInstance().queryAll();
            items = EvidenceDao.getInstance().queryAll();
            items.addAll(dbItems);

            //输出观察结果
            for (int i = 0; i < items.size(); i++) {
                Log.i("recordList", items.get(i).getFileName()+"status"+items.get(i).getStatus());
            }
            adapter.updateItems(items);
        }
    }

	
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Bounds check since the list may have changed; only status 4 or 0 opens the dialog, and
		// true consumes the long click.
		if (items.size() > position) {
			FileInfo info = items.get(position);
			if (info.getStatus() == 4
					|| info.getStatus() == 0) {
				confirmDelete(position);
				return true;
			}
		}
		return false;
	}
}
