package ng.research.physicsai.security;

public final class R {
	private R() {
	}
}
