// Stands in for a download library class the code names only as a field type (never used); not served.
package downloader;

public class DownloadFile {
}
