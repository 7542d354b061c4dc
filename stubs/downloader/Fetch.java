// Stands in for the "Fetch" download library class the code names only as a field type (never used); not served.
package downloader;

public class Fetch {
}
