// Stand-in for the GmailBackground library's send task (the library is not served here). It sends
// the BackgroundMail for real with android-mail (javax.mail): plain SMTP without authentication to
// the host and port of the system properties mail.smtp.host and mail.smtp.port (default
// 127.0.0.1:3025), from field a to field b, with subject c and body d (type e) and the files of i
// attached. The texts f, g and h, when set, are shown as toasts at the start, on success and on
// failure; then k.onSuccess() or l.onFail() runs.
package mailtask;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class SendMailTask extends AsyncTask<String, Void, Boolean> {
    private static final String TAG = "BackgroundMail";

    private final BackgroundMail mail;

    public SendMailTask(BackgroundMail mail) {
        this.mail = mail;
    }

    @Override
    protected void onPreExecute() {
        toast(mail.f);
    }

    @Override
    protected Boolean doInBackground(String... unused) {
        // javax.activation finds the mail content handlers through the context class loader, which
        // a worker thread may lack; this class's loader has them.
        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(SendMailTask.class.getClassLoader());
        try {
            send();
            return Boolean.TRUE;
        } catch (MessagingException | IOException | RuntimeException e) {
            Log.e(TAG, "sending failed", e);
            return Boolean.FALSE;
        } finally {
            thread.setContextClassLoader(previous);
        }
    }

    @Override
    protected void onPostExecute(Boolean sent) {
        if (Boolean.TRUE.equals(sent)) {
            toast(mail.g);
            if (mail.k != null) {
                mail.k.onSuccess();
            }
        } else {
            toast(mail.h);
            if (mail.l != null) {
                mail.l.onFail();
            }
        }
    }

    private void send() throws MessagingException, IOException {
        Properties props = new Properties();
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.host", System.getProperty("mail.smtp.host", "127.0.0.1"));
        props.put("mail.smtp.port", System.getProperty("mail.smtp.port", "3025"));
        props.put("mail.smtp.auth", "false");
        props.put("mail.smtp.connectiontimeout", "10000");
        props.put("mail.smtp.timeout", "10000");
        props.put("mail.smtp.writetimeout", "10000");
        Session session = Session.getInstance(props);

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(mail.a));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(mail.b));
        message.setSubject(mail.c, "UTF-8");
        message.setSentDate(new Date());
        String body = mail.d == null ? "" : mail.d;
        boolean html = mail.e != null && mail.e.startsWith("text/html");
        if (mail.i == null || mail.i.isEmpty()) {
            if (html) {
                message.setText(body, "UTF-8", "html");
            } else {
                message.setText(body, "UTF-8");
            }
        } else {
            Multipart multipart = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            if (html) {
                text.setText(body, "UTF-8", "html");
            } else {
                text.setText(body, "UTF-8");
            }
            multipart.addBodyPart(text);
            for (String path : mail.i) {
                MimeBodyPart file = new MimeBodyPart();
                file.attachFile(new File(path));
                multipart.addBodyPart(file);
            }
            message.setContent(multipart);
        }
        message.saveChanges();
        Transport.send(message);
    }

    private void toast(String text) {
        Context context = mail.j;
        if (context != null && !TextUtils.isEmpty(text)) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
