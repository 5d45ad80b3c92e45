// Stand-in for the play-services-appset client (not among this build's libraries) reached by
// ObjectAdapter's never-created then(task) branch: v is the local client it falls back to.
package S0;

public class t_2 {
    public H2.e_2 v = new H2.e_2();
}
