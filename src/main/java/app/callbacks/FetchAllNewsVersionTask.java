/*
 * Fetches the news version as text, buffers the whole body, parses it as a long and shares it
 * between the two news screens. Each stage reports its own numbered error through
 * AllQuizNews.setStatusMessage, and an outer catch covers the rest. Nothing is written to either
 * id until parsing succeeds.
 */
package app.callbacks;

import android.app.Activity;
import android.os.Handler;

import com.gallenex.malayalamquiz.AllQuizNews;
import com.gallenex.malayalamquiz.LatestQuizNews;
import com.gallenex.malayalamquiz.MqNewsService;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads a single number and stores it as the latest news id in both news classes. Marking news
 * read is then posted to the UI thread. Connect, read or parse failures set a status message and
 * return before any id changes.
 */
public final class FetchAllNewsVersionTask implements Runnable {

	private final AllQuizNews news;

	public FetchAllNewsVersionTask(AllQuizNews news) { this.news = news; }

	@Override
	public final void run() {
		try {
			Handler handler = MqNewsService.handler;
			// This is blocking network I/O, so Android requires it to run off the main thread.
			URL url = new URL(MqNewsService.serverUrl("http://www.quizapp.example/apps/malayalam_quiz/quiz_news/version_code.txt"));
			byte[] jsonData;
			// Collects every chunk, so the body can be any length before it is parsed.
			ByteArrayOutputStream received = new ByteArrayOutputStream();
			InputStream in;
			BufferedInputStream buf;

			try {
				// Any failure from opening the connection through getInputStream, including either
				// timeout, reports #186 and returns. A malformed URL fails earlier, at new URL,
				// and reaches the outer catch instead.
				URLConnection conn = url.openConnection();
				// Connecting and reading each give up after 30 seconds (30 * 1000 ms).
				conn.setConnectTimeout(30 * 1000);
				conn.setReadTimeout(30 * 1000);
				conn.connect();
				in = conn.getInputStream();
				buf = new BufferedInputStream(in);
			} catch (Exception e) {
				e.printStackTrace();
				AllQuizNews.setStatusMessage(news, "Error occurred..! #186");
				return;
			}

			// Reads in 1024-byte chunks until read returns -1. Every chunk is appended to the
			// buffer.
			byte[] data = new byte[1024];
			int x = 0;

			try {
				// The first read sits outside the loop, so an empty body (read returning -1 at
				// once) skips the loop and then fails parsing with NFE #1392.
				x = buf.read(data);
			} catch (Exception e) {
				e.printStackTrace();
				AllQuizNews.setStatusMessage(news, "Error occurred..! #198");
				// If this close throws, the outer catch replaces #198 with the generic Unknown
				// #235 message.
				buf.close();
				return;
			}

			while (x != -1)
			{
				// Only x bytes are written, because read may fill less than the 1024-byte array; a
				// 7-byte body gives x = 7, then -1.
				received.write(data, 0, x);

				try {
					x = buf.read(data);
				} catch (Exception e) {
					e.printStackTrace();
					AllQuizNews.setStatusMessage(news, "Error occurred..! #214");
					buf.close();
					return;
				}
			}

			// A failed close only sets a status message; parsing still goes ahead with the bytes
			// already read.
			try {
				buf.close();
			} catch (Exception e) {
				e.printStackTrace();
				AllQuizNews.setStatusMessage(news, "Error occurred.. #233");
			}

			jsonData = received.toByteArray();
			// Decoded with the platform default charset.
			String json = new String(jsonData);
			long quizNewsLocalId;
			// The body is an integer; surrounding whitespace, such as a trailing newline, is
			// trimmed. A body that does not parse leaves both ids unchanged.
			try {
				quizNewsLocalId = Long.parseLong(json.trim());
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				AllQuizNews.setStatusMessage(news, "Error occurred.. NFE #1392");
				return;
			}
			// A body of "42\n" stores 42 here and in latestNewsId. A number outside the long range
			// also throws NumberFormatException and is handled like any other bad body.
			AllQuizNews.lastNewsId = quizNewsLocalId;

			LatestQuizNews.latestNewsId = quizNewsLocalId;

			// markNewsRead is posted to the UI thread. It is skipped when no AllQuizNews instance
			// exists, even though the ids are already stored.
			final Activity allQuiz = AllQuizNews.instance;
			if (allQuiz != null) {
				allQuiz.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						news.markNewsRead();
					}
				});
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			AllQuizNews.setStatusMessage(news, "Error occurred..! Unknown #235");
		}
	}
}
