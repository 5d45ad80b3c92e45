// Stand-in for Glide's DecodeJob.DiskCacheProvider under its shrunk name: only its type is used,
// by ObjectAdapter's never-created decode-job branch.
package u2;

public interface h_2 {
}
